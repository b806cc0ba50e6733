// Stand-in for the Flutter engine (a host program): a named stream of events to the Dart side, which
// starts and stops it with "listen" and "cancel".
package io.flutter.plugin.common;

public final class EventChannel {
    private final f_2 messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(f_2 messenger, String name) {
        this(messenger, name, z_2.b);
    }

    public EventChannel(f_2 messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.b(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                if ("listen".equals(call.method)) {
                    // Unlike Flutter's channel, which cancels the old stream first, a repeated
                    // listen here makes a new sink without calling onCancel.
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            messenger.a(name, codec.encodeSuccessEnvelope(event), null);
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            messenger.a(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails), null);
                        }

                        @Override
                        public void endOfStream() {
                            messenger.a(name, null, null);
                        }
                    });
                } else if ("cancel".equals(call.method)) {
                    // Flutter's channel answers a cancel with no stream listening with an error;
                    // this stub calls onCancel anyway.
                    handler.onCancel(call.arguments);
                } else {
                    reply.a(null);
                    return;
                }
                reply.a(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                reply.a(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
