// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the default callbacks of its SurveyCtaButtonComponentKt, which do nothing.
package io.intercom.android.sdk.survey.ui.components;

import kotlin.Unit;

public final class SurveyCtaButtonComponentKt {
    private SurveyCtaButtonComponentKt() {
    }

    /** A default callback of the SDK's UI, which does nothing. */
    public static Object b() {
        return Unit.INSTANCE;
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object f(io.intercom.android.sdk.survey.SurveyState.Content.SecondaryCta value) {
        return Unit.INSTANCE;
    }
}
