// Stand-in for the Flutter engine (a host program): a named channel of method calls over a messenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class MethodChannel {
    protected final f_2 messenger;
    protected final String name;
    protected final MethodCodec codec;

    public MethodChannel(f_2 messenger, String name) {
        this(messenger, name, z_2.b);
    }

    public MethodChannel(f_2 messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec != null ? codec : z_2.b;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.b(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.a(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.a(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.a(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.a(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, r_2 callback) {
        messenger.a(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : (ByteBuffer reply) -> {
                    if (reply == null) {
                        callback.notImplemented();
                        return;
                    }
                    // An exception thrown by the callback reaches the replier here; Flutter's
                    // channel catches any RuntimeException while handling the reply and logs it.
                    try {
                        callback.success(codec.decodeEnvelope(reply));
                    } catch (FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                    }
                });
    }

    public interface Result extends r_2 {
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
