// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its SurveyTopBarComponentKt, which do nothing.
package io.intercom.android.sdk.survey.ui.components;

import kotlin.Unit;

public final class SurveyTopBarComponentKt {
    private SurveyTopBarComponentKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object e() {
        return Unit.INSTANCE;
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object d() {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object f(b1.e_2 value) {
        return Unit.INSTANCE;
    }
}
