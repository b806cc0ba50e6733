/*
 * A failure subtype with no fields; its message stays null and its codes stay zero.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class CancellReason extends SDKFailure {

}
