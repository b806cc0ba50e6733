/*
 * A failure subtype whose message is the text given by the caller.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class StorageReason extends SDKFailure {

    public StorageReason(String msg) {
        super(msg);
    }
}
