// Stand-in for the Flutter engine (a host program): its native bridge, of which the files only log.
package io.flutter.embedding.engine;

import android.util.Log;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    public static void a(String message) {
        Log.i("FlutterJNI", message);
    }
}
