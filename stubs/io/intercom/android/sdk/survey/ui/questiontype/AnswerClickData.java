// Stand-in for the Intercom SDK (a closed SDK whose artifact lacks these short names): the data of a click on a survey answer.
package io.intercom.android.sdk.survey.ui.questiontype;

public final class AnswerClickData {
}
