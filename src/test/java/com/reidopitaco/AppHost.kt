package com.reidopitaco

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import cameracore.Lens
import identity.IdentityServer
import liveness.LivenessServer
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import playservices.ProviderInstallerService
import java.io.File
import java.security.KeyStore

/**
 * The README's start command: launches MainActivity under Robolectric and plays the Dart side and
 * Android's. The system property `calls` holds one line each:
 * - `<channel> <method> [<JSON arguments>]`: a call from Dart; its replies are printed;
 * - `listen <event channel> [<JSON arguments>]`: listens from Dart; each event is printed;
 * - `view <view type> [<JSON arguments>]`: creates a platform view of that type and prints what it shows;
 * - `launch`: starts the last started activity on top, as Android would;
 * - `click <view id name>`: clicks that view in the dialog shown, else in the top activity; `back`:
 *   presses back in the top activity;
 * - `wait <ms>`: lets that much time pass, on the main looper's clock and for the other threads;
 * - `grant <permission>`: the user grants that permission to the app.
 * With `-Dserver=identity` it runs the identity backend stand-in (trusted by this run's HTTPS
 * clients), points the document detector and the SDK's API client (stage beta) at it, and puts its
 * URL where a line says `{identity}`. With `-Dserver=identity,liveness` it runs the liveness WebSocket
 * stand-in too, whose URL and pin replace `{liveness}` and `{liveness-pin}`, and the camera sees a lit face.
 * After each line, the activities it started are printed; when the top activity finishes, its
 * result goes back to the activity that started it for one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderInstallerService::class])
class AppHost {
    /** The activities under way, the top one last, each with the start that opened it. */
    private val stack = mutableListOf<Pair<ActivityController<out Activity>, IntentForResult?>>()
    private var lastStarted: IntentForResult? = null
    private var viewId = 0

    private val top: Activity get() = stack.last().first.get()

    @Test
    fun run() {
        // -Dserver=identity[,liveness]: the identity stand-in (whose sessions then name the face-capture
        // SDK's provider) and the liveness WebSocket stand-in; the run's clients trust both.
        val servers = System.getProperty("server", "").split(",")
        val identityServer = if ("identity" in servers) IdentityServer() else null
        val livenessServer = if ("liveness" in servers) LivenessServer() else null
        val stores = listOfNotNull(identityServer?.let { it.trustStore().path to "identity" },
            livenessServer?.let { it.trustStorePath() to "liveness" })
        if (stores.isNotEmpty()) {
            val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            for ((path, password) in stores) {
                val store = KeyStore.getInstance("PKCS12").apply { File(path).inputStream().use { load(it, password.toCharArray()) } }
                trust.setCertificateEntry(password, store.getCertificate(password))
            }
            val file = File.createTempFile("host-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { trust.store(it, "host".toCharArray()) }
            TrustStoreProperties(file.path, "host")
        }
        identityServer?.let {
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(it.clientContext().socketFactory)
            System.setProperty("dorlemex.server.url", it.url())
            System.setProperty("caf.telemetry.url.beta", it.url())
            if (livenessServer != null) it.livenessSupplier("jallelor", "")
            println("identity server at ${it.url()}")
        }
        livenessServer?.let { println("liveness server at ${it.url()}") }
        // The device in front of the camera in the liveness runs: a lit face in a grey room.
        if (livenessServer != null) Lens.scene = litFaceInAGreyRoom()
        // As the device has them: its id (under the hidden setting name the document detector reads it
        // by) and the normal permission the manifest asks for (granted at install).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
        Settings.Secure.putString(app.contentResolver, ud.a_2.a(-30043700504050L), "device-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        stack += main to null
        val engine = main.get().flutterEngine
        println("MainActivity started")
        for (raw in System.getProperty("calls", "").lines().map { it.trim() }.filter { it.isNotEmpty() }) {
            var line = identityServer?.let { raw.replace("{identity}", it.url()) } ?: raw
            livenessServer?.let { line = line.replace("{liveness-pin}", it.pin()).replace("{liveness}", it.url()) }
            val parts = line.split(Regex("\\s+"), limit = 3)
            val arguments = JSONTokener(parts.getOrElse(2) { "null" }).nextValue()
            val replies = DartReplies()
            // A host line says what it did; a Dart line prints its replies.
            val done: String? = when (parts[0]) {
                "listen" -> {
                    engine.listenFromDart(parts[1], arguments, { println("event ${parts[1]}: $it") }, replies)
                    null
                }
                "view" -> {
                    val id = viewId++
                    val create = JSONObject().put("id", id).put("viewType", parts.getOrElse(1) { "" }).put("params", arguments)
                    engine.invokeFromDart("flutter/platform_views", "create", create, replies)
                    shadowOf(Looper.getMainLooper()).idle()
                    engine.platformViewsController.h(id)?.let { println("view $id shows: ${shows(it)}") }
                    null
                }
                "launch" -> launch()
                "grant" -> "granted ${parts[1]}".also {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(parts[1])
                }
                "wait" -> {
                    val end = System.currentTimeMillis() + parts[1].toLong()
                    while (System.currentTimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                        Thread.sleep(50)
                    }
                    "waited ${parts[1]} ms"
                }
                "click" -> top.resources.getIdentifier(parts[1], "id", top.packageName)
                    .let { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing }?.findViewById<View>(it) ?: top.findViewById(it) }
                    ?.let { "clicked ${parts[1]} in ${top.javaClass.simpleName}: ${it.performClick()}" }
                    ?: "no view ${parts[1]} in ${top.javaClass.simpleName}"
                "back" -> "pressed in ${top.javaClass.simpleName}".also { top.onBackPressed() }
                else -> {
                    engine.invokeFromDart(parts[0], parts.getOrElse(1) { "" }, arguments, replies)
                    null
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("$line -> ${done ?: replies.replies.ifEmpty { listOf("(no reply)") }.joinToString()}")
            afterLine()
        }
        identityServer?.close()
        livenessServer?.close()
        Lens.scene = null
    }

    /** Prints what the line started and closes finished activities, handing their results back. */
    private fun afterLine() {
        while (true) {
            val started = shadowOf(top).nextStartedActivityForResult ?: break
            lastStarted = started
            val intent = started.intent
            println(
                "  started activity: action=${intent.action} component=${intent.component?.className} " +
                    "data=${intent.dataString} type=${intent.type} extras=${intent.extras?.keySet()?.sorted()}" +
                    if (started.requestCode >= 0) " requestCode=${started.requestCode}" else ""
            )
        }
        while (stack.size > 1 && top.isFinishing) {
            val (controller, start) = stack.removeAt(stack.size - 1)
            val finished = shadowOf(controller.get())
            println(
                "  finished ${controller.get().javaClass.simpleName}: resultCode=${finished.resultCode} " +
                    "extras=${finished.resultIntent?.extras?.keySet()?.sorted()}"
            )
            controller.pause().stop().destroy()
            if (start != null && start.requestCode >= 0) {
                shadowOf(top).receiveResult(start.intent, finished.resultCode, finished.resultIntent)
            }
            stack.last().first.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts the last started activity on top, as Android would resolve its intent. */
    private fun launch(): String {
        val start = lastStarted ?: return "nothing started to launch"
        val app = RuntimeEnvironment.getApplication()
        val className = start.intent.component?.className
            ?: app.packageManager.resolveActivity(start.intent, 0)?.activityInfo?.name
            ?: return "no activity here handles ${start.intent.action}"
        val previous = stack.last().first
        previous.pause()
        val controller = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity::class.java), start.intent)
        stack += controller.setup() to start
        previous.stop()
        lastStarted = null
        return "launched ${controller.get().javaClass.simpleName}"
    }

    /** The page a web view loads (base URL and data) and the messages it shows. */
    private fun shows(view: View): String {
        val shown = mutableListOf<String>()
        if (view is WebView) {
            shadowOf(view).lastLoadDataWithBaseURL?.let { shown += "page at ${it.baseUrl}: ${it.data}" }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView && child.visibility == View.VISIBLE) shown += "message \"${child.text}\""
            }
        }
        return shown.joinToString("; ")
    }
}
