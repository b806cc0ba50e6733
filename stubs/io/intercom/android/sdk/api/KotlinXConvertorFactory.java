// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its KotlinXConvertorFactory, which do nothing.
package io.intercom.android.sdk.api;

import kotlin.Unit;

public final class KotlinXConvertorFactory {
    private KotlinXConvertorFactory() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object a(kotlinx.serialization.json.JsonBuilder value) {
        return Unit.INSTANCE;
    }
}
