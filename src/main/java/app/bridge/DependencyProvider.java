/*
 * Zero-argument factory whose int kind selects which value invoke builds or fetches, so one class
 * can stand in for many lazily supplied dependencies. The kind is fixed at construction, so each
 * instance always takes the same branch; LazyConfig, for example, uses kind 0. Most branches
 * delegate to static accessors in the imported libraries and return whatever those give.
 */
package app.bridge;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer;
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.SendMediaUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase;
import io.intercom.android.sdk.m5.home.reducers.HomeReducer;
import io.intercom.android.sdk.post.PostActivityV2;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.list.reducers.TicketsListReducerKt;
import io.intercom.android.sdk.ui.theme.IntercomColorsKt;
import io.intercom.android.sdk.ui.theme.IntercomThemeKt;
import io.intercom.android.sdk.ui.theme.IntercomTypographyKt;

import java.util.LinkedList;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class DependencyProvider implements Function0 {
    /**
     * Branch selector for invoke; values 0 through 23 have a case, and anything else makes invoke
     * return null.
     */
    public final int kind;

    public DependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A new empty list is created on every call, so callers that need one shared list
                // must keep the result, as a Lazy wrapper does.
                return new LinkedList();
            case 1:
                // Autoboxed to an Integer and returned as is.
                return 33554432;
            case 2:
                // Builds a fresh client with default settings on each call rather than reusing one
                // instance.
                return new OkHttpClient();
            case 3:
                return unnamed.f_2.a;
            case 4:
                return SharedPreferencesAsyncApi.Companion.h();
            case 5:
                return AppIdentityInjector.j();
            case 6:
                return FallbackPollingUseCase.a();
            case 7:
                return SendMediaUseCase.a();
            case 8:
                return TrackLastReceivedPartsUseCase.a();
            case 9:
                return PostActivityV2.u();
            case 10:
                return ErrorComponentKt.d();
            case 11:
                return SurveyComponentKt.d();
            case 12:
                return SurveyComponentKt.a();
            case 13:
                return SurveyComponentKt.m();
            case 14:
                return SurveyCtaButtonComponentKt.b();
            case 15:
                return SurveyTopBarComponentKt.e();
            case 16:
                return SurveyTopBarComponentKt.d();
            case 17:
                return IntercomColorsKt.a();
            case 18:
                return IntercomThemeKt.a();
            case 19:
                return IntercomTypographyKt.a();
            case 20:
                return ConversationReducer.a();
            case 21:
                return ConversationReducer.b();
            case 22:
                return HomeReducer.a();
            case 23:
                return TicketsListReducerKt.a();
            // Unknown kinds yield null instead of throwing, so a wrong kind only shows up where
            // the result is used.
            default:
                return null;
        }
    }
}
