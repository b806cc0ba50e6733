package io.seon.androidsdk.service;

/**
 * Ports to look at on {@link #host}: mode 1 connects to each (TCP), mode 2 (empty host) tries to
 * bind each local UDP port.
 */
public final class PortScanRequest {
    public final int mode;
    public final String host;
    public final Integer[] ports;

    public PortScanRequest(int mode, String host, Integer[] ports) {
        this.mode = mode;
        this.host = host;
        this.ports = ports;
    }
}
