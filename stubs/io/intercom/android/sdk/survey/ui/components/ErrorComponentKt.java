// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its ErrorComponentKt, which do nothing.
package io.intercom.android.sdk.survey.ui.components;

import kotlin.Unit;

public final class ErrorComponentKt {
    private ErrorComponentKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object d() {
        return Unit.INSTANCE;
    }
}
