// Stand-in for the Flutter engine (a host program): the method channel under the short name the files use.
package io.flutter.plugin.common;

public final class s_2 extends MethodChannel {
    public s_2(f_2 messenger, String name, MethodCodec codec, Object taskQueue) {
        super(messenger, name, codec);
    }

    /** Sets the handler. */
    public void b(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }

    /** Invokes a method on the Dart side. */
    public void a(String method, Object arguments, r_2 callback) {
        invokeMethod(method, arguments, callback);
    }
}
