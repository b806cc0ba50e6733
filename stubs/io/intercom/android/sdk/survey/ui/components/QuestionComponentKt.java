// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the callbacks of its QuestionComponentKt, which do nothing.
package io.intercom.android.sdk.survey.ui.components;

import kotlin.Unit;

public final class QuestionComponentKt {
    private QuestionComponentKt() {
    }

    /** A callback of the SDK's UI, which does nothing with its argument. */
    public static Object c(io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData value) {
        return Unit.INSTANCE;
    }
}
