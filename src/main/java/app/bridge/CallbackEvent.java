package app.bridge;

/** The events the CleverTap glue sends to the Dart side, each under the Dart method it calls. */
public enum CallbackEvent {
    CLEVERTAP_INBOX_DID_INITIALIZE("inboxDidInitialize"),
    CLEVERTAP_INBOX_MESSAGES_DID_UPDATE("inboxMessagesDidUpdate"),
    CLEVERTAP_ON_DISPLAY_UNITS_LOADED("onDisplayUnitsLoaded");

    public final String methodName;

    CallbackEvent(String methodName) {
        this.methodName = methodName;
    }
}
