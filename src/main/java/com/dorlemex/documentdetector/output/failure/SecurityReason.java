/*
 * The only failure subtype here that sets both base codes, through the two-argument constructor.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class SecurityReason extends SDKFailure {

    public SecurityReason(String msg, int errorCode) {
        super(msg, errorCode);
    }
}
