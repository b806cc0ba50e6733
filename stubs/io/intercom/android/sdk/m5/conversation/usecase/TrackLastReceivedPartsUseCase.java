// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its TrackLastReceivedPartsUseCase, which do nothing.
package io.intercom.android.sdk.m5.conversation.usecase;

import kotlin.Unit;

public final class TrackLastReceivedPartsUseCase {
    private TrackLastReceivedPartsUseCase() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }
}
