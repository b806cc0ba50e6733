/*
 * Makes storage.FileOrchestrator usable from package files under the same name.
 */
package files

typealias FileOrchestrator = storage.FileOrchestrator
