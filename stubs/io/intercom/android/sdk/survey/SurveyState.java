// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): a survey's state, with its secondary call to action.
package io.intercom.android.sdk.survey;

public abstract class SurveyState {
    public abstract static class Content extends SurveyState {
        /** A secondary call to action shown on a survey step. */
        public static final class SecondaryCta {
        }
    }
}
