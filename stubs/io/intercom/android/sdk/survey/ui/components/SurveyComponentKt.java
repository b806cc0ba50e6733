// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its SurveyComponentKt, which do nothing.
package io.intercom.android.sdk.survey.ui.components;

import kotlin.Unit;

public final class SurveyComponentKt {
    private SurveyComponentKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object d() {
        return Unit.INSTANCE;
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object a() {
        return Unit.INSTANCE;
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object m() {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object l(String value) {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object e(io.intercom.android.sdk.survey.SurveyState.Content.SecondaryCta value) {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object j(kotlinx.coroutines.CoroutineScope value) {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object i(String value) {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object f(kotlinx.coroutines.CoroutineScope value) {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object c(String value) {
        return Unit.INSTANCE;
    }
}
