/*
 * Packs several one-argument functions into one class and picks the behavior by the kind given at
 * construction. invoke casts the target and the argument to the types that kind expects, so a
 * mismatch fails with a ClassCastException at call time. Kinds 0 to 2 and the default case do
 * their work here, while kinds 3 to 6 pass both values to static functions on other classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.inapp.TemplateController
import app.io.IoErrorTracker
import app.refresh.RefreshTarget
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateInAppData
import io.caf.sdk.commons.CafUnifiedEvent
import io.caf.sdk.flutter.CafSdkPlugin
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.io.IOException
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class LambdaDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val input = value as String
                val result = (target as ValueResolver).resolve(input)
                // Returns the input paired with its resolved value, so callers keep both.
                return Pair(input, result)
            }

            1 -> {
                value as IOException
                (target as IoErrorTracker).ioErrorSeen = true
                return Unit
            }

            2 -> {
                val json = value as org.json.JSONObject
                val controller = target as TemplateController
                val info = CustomTemplateInAppData.createFromJson(json)
                val name = info?.templateName
                // Returns true unless the JSON names a template that is not registered. JSON
                // without a parsable template name passes. An unknown name is logged and returns
                // false.
                val predicate = name != null && !controller.templates.registered.containsKey(name)
                if (predicate) {
                    controller.logger.log("CustomTemplates", "Template with name \"${info?.templateName}\" is not registered and cannot be presented")
                }
                return !predicate
            }

            3 -> {
                return CafSdkPlugin.a(target as CafSdkPlugin, value as CafUnifiedEvent)
            }

            4 -> {
                return CardWebView.a(target as CardWebView, value as IntercomEvent)
            }

            5 -> {
                return IntercomNotificationHandler.b(target as IntercomPushConversation, value as IntercomPushConversation)
            }

            6 -> {
                return TypeReference.a(target as TypeReference, value as KTypeProjection)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, Any?>
                (target as RefreshTarget).refresh()
                return Unit
            }
        }
    }
}
