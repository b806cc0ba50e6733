/*
 * A failure subtype with a fixed Portuguese message saying the token is invalid.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class InvalidTokenReason extends SDKFailure {

    public InvalidTokenReason() {
        super("Token inválido");
    }
}
