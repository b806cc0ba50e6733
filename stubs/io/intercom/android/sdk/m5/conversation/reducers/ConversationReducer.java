// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its ConversationReducer, which do nothing.
package io.intercom.android.sdk.m5.conversation.reducers;

import kotlin.Unit;

public final class ConversationReducer {
    private ConversationReducer() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object b() {
        return Unit.INSTANCE;
    }
}
