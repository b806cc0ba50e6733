/*
 * Makes executor.TaskExecutor usable from package executors under the same name.
 */
package executors

typealias TaskExecutor = executor.TaskExecutor
