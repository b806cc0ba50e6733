// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its BlockViewKt, which do nothing.
package io.intercom.android.sdk.survey.block;

import kotlin.Unit;

public final class BlockViewKt {
    private BlockViewKt() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object c(C1.N_2 value) {
        return Unit.INSTANCE;
    }
}
