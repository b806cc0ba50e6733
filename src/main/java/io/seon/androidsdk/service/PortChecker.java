package io.seon.androidsdk.service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The local port scan: whether something listens on a port of this device. */
public final class PortChecker {
    /** The scan requests that found a port in use. */
    public static final List<PortScanRequest> results = new CopyOnWriteArrayList<>();

    private PortChecker() {
    }

    /** True when a TCP connection to the port is accepted; only loopback hosts are checked. */
    public static boolean check(int port, String host) {
        try (Socket socket = new Socket()) {
            InetAddress address = InetAddress.getByName(host.isEmpty() ? null : host);
            if (!address.isLoopbackAddress()) {
                return false;
            }
            socket.connect(new InetSocketAddress(address, port), 200);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
