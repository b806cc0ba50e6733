// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its HomeReducer, which do nothing.
package io.intercom.android.sdk.m5.home.reducers;

import kotlin.Unit;

public final class HomeReducer {
    private HomeReducer() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }
}
