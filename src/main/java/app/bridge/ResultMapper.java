/*
 * Single-argument function whose kind, fixed at construction, selects one of 22 conversions
 * applied to invoke's argument. Each branch casts the argument to the type it expects and mostly
 * forwards it to a static helper, so a value of the wrong type for the chosen kind throws
 * ClassCastException. Branch 2 is computed inline, and branches 3 and 5 ignore the value and
 * return Unit.
 */
package app.bridge;

import C1.N_2;

import com.clevertap.clevertap_plugin.DartToNativePlatformCommunicator;
import com.google.gson.o_2;

import io.intercom.android.sdk.api.ErrorStringExtractorKt;
import io.intercom.android.sdk.api.KotlinXConvertorFactory;
import io.intercom.android.sdk.m5.utils.TextFieldSaver;
import io.intercom.android.sdk.survey.SurveyState;
import io.intercom.android.sdk.survey.block.BlockViewKt;
import io.intercom.android.sdk.survey.block.CodeBlockKt;
import io.intercom.android.sdk.survey.block.TextBlockKt;
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonBuilder;

import p1.X_2;

public final class ResultMapper implements Function1 {
    /**
     * Chooses the branch in invoke; values 0 to 20 have their own case and any other value uses
     * the default case.
     */
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return DartToNativePlatformCommunicator.b((String) value);
            case 1:
                return DartToNativePlatformCommunicator.h((String) value);
            case 2:
                // True only when the string splits on commas into exactly two parts: "12.5,3.4"
                // gives true, "a,b,c" gives false, and "a," gives false because split drops
                // trailing empty strings, leaving one part. A null value throws
                // NullPointerException.
                int matches = 0;
                if (((String) value).split(",").length == 2) {
                    matches = 1;
                }
                return matches != 0;
            case 3:
                // The cast still runs, so a non-null value of another type throws, but the value
                // is otherwise unused and Unit is returned.
                X_2 _this = (X_2) value;
                return Unit.INSTANCE;
            case 4:
                // Returns the argument itself after checking it is an X4.i_2.
                return (X4.i_2) value;
            case 5:
                X_2 _this_ = (X_2) value;
                return Unit.INSTANCE;
            case 6:
                return ErrorStringExtractorKt.a((o_2) value);
            case 7:
                return KotlinXConvertorFactory.a((JsonBuilder) value);
            case 8:
                // The cast accepts any list; its element types are not checked here.
                List _this_1 = (List) value;
                return TextFieldSaver.a(_this_1);
            case 9:
                N_2 it = (N_2) value;
                return BlockViewKt.c(it);
            case 10:
                N_2 _this_2 = (N_2) value;
                return CodeBlockKt.b(_this_2);
            case 11:
                N_2 it_ = (N_2) value;
                return TextBlockKt.e(it_);
            case 12:
                AnswerClickData it__ = (AnswerClickData) value;
                return QuestionComponentKt.c(it__);
            case 13:
                String state = (String) value;
                return SurveyComponentKt.l(state);
            case 14:
                SurveyState.Content.SecondaryCta it___ = (SurveyState.Content.SecondaryCta) value;
                return SurveyComponentKt.e(it___);
            case 15:
                CoroutineScope _this__ = (CoroutineScope) value;
                return SurveyComponentKt.j(_this__);
            case 16:
                String it____ = (String) value;
                return SurveyComponentKt.i(it____);
            case 17:
                CoroutineScope text = (CoroutineScope) value;
                return SurveyComponentKt.f(text);
            case 18:
                String key = (String) value;
                return SurveyComponentKt.c(key);
            case 19:
                SurveyState.Content.SecondaryCta it_____ = (SurveyState.Content.SecondaryCta) value;
                return SurveyCtaButtonComponentKt.f(it_____);
            case 20:
                b1.e_2 scope = (b1.e_2) value;
                return SurveyTopBarComponentKt.f(scope);
            default:
                // Reached for kind 21 and for any value outside 0 to 20, including negatives.
                String state_ = (String) value;
                return Answer.MultipleAnswer.a(state_);
        }
    }
}
