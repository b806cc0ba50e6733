// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its AppIdentityInjector, which do nothing.
package io.intercom.android.sdk;

import kotlin.Unit;

public final class AppIdentityInjector {
    private AppIdentityInjector() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object j() {
        return Unit.INSTANCE;
    }
}
