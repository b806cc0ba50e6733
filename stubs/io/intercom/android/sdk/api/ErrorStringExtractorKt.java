// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its ErrorStringExtractorKt, which do nothing.
package io.intercom.android.sdk.api;

import kotlin.Unit;

public final class ErrorStringExtractorKt {
    private ErrorStringExtractorKt() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object a(com.google.gson.o_2 value) {
        return Unit.INSTANCE;
    }
}
