/*
 * A failure subtype whose message is supplied by the caller; its codes stay zero.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class LibraryReason extends SDKFailure {

    public LibraryReason(String msg) {
        super(msg);
    }
}
