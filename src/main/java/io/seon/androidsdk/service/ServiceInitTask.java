/*
 * Runs one of three setup jobs on its target, chosen by taskType. 0 fetches the clipboard service
 * into an AccessibilityReader, 1 opens the local shared preferences of a PreferencesHolder, and
 * any other value runs a port check for a PortScanRequest. The target must match the type that
 * taskType picks, or the cast throws before any try block can catch it.
 */
package io.seon.androidsdk.service;

import android.content.ClipboardManager;
import android.net.TrafficStats;

import java.net.DatagramSocket;
import java.net.SocketException;

public final class ServiceInitTask implements Runnable {
    public final Object target;
    public final int taskType;

    public ServiceInitTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        int type = this.taskType;
        if (type == 0) {
            AccessibilityReader accessibilityReader = (AccessibilityReader) this.target;
            try {
                accessibilityReader.clipboardManager = (ClipboardManager) accessibilityReader.context.getSystemService("clipboard");
            } catch (Exception ignored) {
            }
        } else if (type != 1) {
            PortScanRequest portScanRequest = (PortScanRequest) this.target;
            boolean found = false;
            try {
                // Tags this thread's sockets with 1111 for traffic accounting; the tag is cleared
                // on both normal and thrown exits.
                TrafficStats.setThreadStatsTag(1111);
                int mode = portScanRequest.mode;
                String host = portScanRequest.host;
                Integer[] ports = portScanRequest.ports;
                if (mode == 1) {
                    // Short-circuit OR stops calling PortChecker after the first port that reports
                    // a hit.
                    for (int intValue : ports) {
                        found = found || PortChecker.check(intValue, host);
                    }
                } else if (host.isEmpty() && portScanRequest.mode == 2) {
                    // A local UDP port that cannot be bound counts as in use.
                    boolean portInUse = false;
                    for (int port : ports) {
                        // Once one port is found in use, the rest are skipped.
                        if (!portInUse) {
                            // Port 0 and values above 65535 are skipped, so they never count as in
                            // use.
                            if (port > 0 && port <= 65535) {
                                try (DatagramSocket datagramSocket = new DatagramSocket(port)) {
                                    datagramSocket.close();
                                    portInUse = false;
                                } catch (SocketException e) {
                                    portInUse = true;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    found = portInUse;
                }
                if (found) {
                    // Matching requests go into the shared static results list.
                    PortChecker.results.add(portScanRequest);
                }
            } catch (Exception ignored) {
            } catch (Throwable t) {
                TrafficStats.clearThreadStatsTag();
                throw t;
            }
            TrafficStats.clearThreadStatsTag();
        } else {
            PreferencesHolder preferencesHolder = (PreferencesHolder) this.target;
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            preferencesHolder.preferences = preferencesHolder.context.getSharedPreferences("seonLocalPreferences", 0);
        }
    }
}
