// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): a survey answer; a multiple answer's callback, which does nothing.
package io.intercom.android.sdk.survey.ui.models;

import kotlin.Unit;

public abstract class Answer {
    public static final class MultipleAnswer extends Answer {
        /** A callback of the SDK's UI, which does nothing with its argument. */
        public static Object a(String value) {
            return Unit.INSTANCE;
        }
    }
}
