/*
 * A failure subtype whose message is the text given by the caller.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class ProxyReason extends SDKFailure {
    public ProxyReason(String msg) {
        super(msg);
    }
}
