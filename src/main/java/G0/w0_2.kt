/*
 * Lets D0_2 refer to runtime.RunnerState by the name w0_2.
 */
package G0

typealias w0_2 = runtime.RunnerState
