/*
 * A failure subtype for failed server connections, with a fixed Portuguese message. The optional
 * throwable keeps the cause, and it stays null when the no-argument constructor is used.
 */
package com.dorlemex.documentdetector.output.failure;

@Deprecated
public class NetworkReason extends SDKFailure {

    public Throwable throwable;

    public NetworkReason() {
        super("Falha ao conectar-se ao servidor");
    }

    public NetworkReason(Throwable throwable) {
        super("Falha ao conectar-se ao servidor");
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }
}
