// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its TextFieldSaver, which do nothing.
package io.intercom.android.sdk.m5.utils;

import kotlin.Unit;

public final class TextFieldSaver {
    private TextFieldSaver() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object a(java.util.List value) {
        return Unit.INSTANCE;
    }
}
