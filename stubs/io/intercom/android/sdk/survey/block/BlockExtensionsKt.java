// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.survey.block;

import kotlin.jvm.functions.Function2;

/** The survey blocks' link handling: hands a clicked link to the listener's callback. */
public final class BlockExtensionsKt {
    private BlockExtensionsKt() {}

    public static void a(Function2<Object, Object, Object> callback, Object receiver, Object link) {
        callback.invoke(receiver, link);
    }
}
