/*
 * A failure subtype whose message is the text given by the caller.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class AvailabilityReason extends SDKFailure {

    public AvailabilityReason(String msg) {
        super(msg);
    }
}
