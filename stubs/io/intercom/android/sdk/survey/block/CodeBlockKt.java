// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its CodeBlockKt, which do nothing.
package io.intercom.android.sdk.survey.block;

import kotlin.Unit;

public final class CodeBlockKt {
    private CodeBlockKt() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object b(C1.N_2 value) {
        return Unit.INSTANCE;
    }
}
