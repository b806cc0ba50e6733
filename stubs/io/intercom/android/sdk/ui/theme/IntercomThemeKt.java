// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its IntercomThemeKt, which do nothing.
package io.intercom.android.sdk.ui.theme;

import kotlin.Unit;

public final class IntercomThemeKt {
    private IntercomThemeKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }
}
