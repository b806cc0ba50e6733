/*
 * Handles method-channel calls for MainActivity, and mode decides which method names this instance
 * serves. The modes map names to Android actions: opening this app's settings page, reading the
 * analytics app instance id, showing the message inbox, checking notification channels, and
 * launching views, other apps or the package installer. Mode 1 answers later from task listeners,
 * and the other modes reply inside the call.
 */
package app.platform2

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.clevertap.android.sdk.CTInboxStyleConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.reidopitaco.MainActivity
import app.events.AnalyticsHolder
import app.messaging.MessagingClient
import app.tasks.ResultErrorListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.io.File

class MainMethodCallHandler(
    private val activity: MainActivity,
    private val mode: Int,
) : MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        when (mode) {
            0 -> {
            if (call.method == "openAppSettings") {
                val savedIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                savedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A "package:" URI naming this app makes the details screen open for this app in
                // particular.
                val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                savedIntent.data = uri
                activity.startActivity(savedIntent)
                result.success(null)
            }

            }
            1 -> if (call.method == "getAppInstanceId") {
                // The id arrives later, so the channel result is completed in whichever listener
                // fires, and cancellation and failure each go to their own ResultErrorListener
                // instance.
                FirebaseAnalytics.getInstance(activity)
                    .getAppInstanceId()
                    .addOnSuccessListener { result.success(it) }
                    .addOnCanceledListener(ResultErrorListener(result, 7))
                    .addOnFailureListener(ResultErrorListener(result, 8))
            }
            2 -> {if (call.method == "inbox") {
                // Fails if the inbox wrapper has not been initialized yet
                AnalyticsHolder.clevertapInboxWrapper
                val config = CTInboxStyleConfig()
                config.setNoMessageViewText("Não há mensagens no momento.")
                config.setNavBarTitle("Inbox")
                MessagingClient.getDefaultInstance(activity)?.showAppInbox(config)
            }
                // This success is sent for every call in this mode, even when the method is not
                // "inbox".
                result.success(true)
                return}
            3 -> {if (call.method == "areAllChannelsEnabled") {
                val channels = NotificationManagerCompat.from(activity)
                    .notificationChannels
                // The result is true only when no channel has importance NONE; with no channels at
                // all, find returns null, so the answer is also true.
                result.success(channels.find { it.importance == NotificationManager.IMPORTANCE_NONE } == null)
            }}
            else -> {
                when (call.method) {
                    "openPlaystore" -> {
                        val playstoreIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(call.arguments as String))
                        playstoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(playstoreIntent)
                    }
                    "openAppLink" -> {
                        val appLinkIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(call.arguments as String))
                        appLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(appLinkIntent)
                    }
                    "open" -> {
                        val packageName: String = call.arguments as String
                        val manager: PackageManager? = activity.packageManager
                        // The launch intent of the named package, or null when the package has no
                        // launch activity.
                        val i: Intent? = manager?.getLaunchIntentForPackage(packageName)
                        i?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(i)
                    }
                    "install" -> {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val file = File(call.arguments as String)
                        // Turns the file path into a content URI under the authority packageName +
                        // ".provider", which must match a FileProvider declared for this app.
                        val uri = FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".provider",
                            file
                        )
                        intent.setDataAndType(
                            uri,
                            "application/vnd.android.package-archive"
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The read grant lets the installer open the content URI it receives.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(intent)
                    }
                }
                // Reached for every method name in this branch, unknown ones included, so the
                // caller always gets true.
                result.success(true)
                return
            }
        }
    }
}
