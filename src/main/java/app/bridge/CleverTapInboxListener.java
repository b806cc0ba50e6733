/*
 * Singleton listener whose two callbacks, e and l, each emit one fixed CallbackEvent through
 * EventEmitter with a null payload.
 */
package app.bridge;

import P5.i_2;

public final class CleverTapInboxListener implements i_2 {
    public static final CleverTapInboxListener INSTANCE = new CleverTapInboxListener();

    @Override
    public final void e() {
        EventEmitter.emit(CallbackEvent.CLEVERTAP_INBOX_MESSAGES_DID_UPDATE, null);
    }

    @Override
    public final void l() {
        EventEmitter.emit(CallbackEvent.CLEVERTAP_INBOX_DID_INITIALIZE, null);
    }
}
