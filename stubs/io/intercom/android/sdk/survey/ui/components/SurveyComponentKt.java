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
}
