// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its TextBlockKt, which do nothing.
package io.intercom.android.sdk.survey.block;

import kotlin.Unit;

public final class TextBlockKt {
    private TextBlockKt() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object e(C1.N_2 value) {
        return Unit.INSTANCE;
    }
}
