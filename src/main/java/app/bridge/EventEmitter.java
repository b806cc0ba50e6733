package app.bridge;

public final class EventEmitter {
    private EventEmitter() {
    }

    /** Sends the event to the Dart side with the payload as the call's arguments. */
    public static void emit(CallbackEvent event, Object payload) {
        CameraState.invokeMethod(payload, event.methodName);
    }
}
