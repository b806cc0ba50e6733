// Stand-in for the advertising-id Flutter plugin's Android part (a plugin whose Android code isn't served):
// its reply to the Dart side.
package com.os.operando.advertisingid;

import io.flutter.plugin.common.r_2;

public final class AdvertisingIdPlugin {
    private AdvertisingIdPlugin() {
    }

    /** Replies to the Dart side with the advertising id read. */
    public static void d(r_2 result, String advertisingId) {
        result.success(advertisingId);
    }
}
