/*
 * Runnable that carries a plugin result handle and a message and, when run, passes both to one of
 * two static handlers chosen by kind.
 */
package app.bridge;

import com.clevertap.clevertap_plugin.DartToNativePlatformCommunicator;
import com.os.operando.advertisingid.AdvertisingIdPlugin;

import io.flutter.plugin.common.r_2;

public final class PluginCallRunnable implements Runnable {
    public final int kind;
    public final r_2 result;
    public final String message;

    public PluginCallRunnable(r_2 result, String message, int kind) {
        this.kind = kind;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only kind 0 goes to the first handler; every other value, including negatives, takes the
        // default branch.
        switch (kind) {
            case 0:
                DartToNativePlatformCommunicator.a(this.result, this.message);
                return;
            default:
                AdvertisingIdPlugin.d(this.result, this.message);
                return;
        }
    }
}
