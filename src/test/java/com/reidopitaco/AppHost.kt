package com.reidopitaco

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: launches MainActivity under Robolectric and plays the Dart side. The
 * system property `calls` holds one call a line, `<channel> <method> [<JSON arguments>]`, or
 * `listen <event channel> [<JSON arguments>]`, or `view <view type> [<JSON arguments>]` (creates a platform
 * view of that type and prints what it shows); each reply and event is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    private var viewId = 0

    @Test
    fun run() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        println("MainActivity started")
        for (line in System.getProperty("calls", "").lines().map { it.trim() }.filter { it.isNotEmpty() }) {
            val parts = line.split(Regex("\\s+"), limit = 3)
            val replies = DartReplies()
            if (parts[0] == "view") {
                val id = viewId++
                val params = JSONTokener(parts.getOrElse(2) { "null" }).nextValue()
                val create = JSONObject().put("id", id).put("viewType", parts.getOrElse(1) { "" }).put("params", params)
                engine.invokeFromDart("flutter/platform_views", "create", create, replies)
                shadowOf(Looper.getMainLooper()).idle()
                engine.platformViewsController.h(id)?.let { println("view $id shows: ${shows(it)}") }
            } else if (parts[0] == "listen") {
                val arguments = JSONTokener(parts.getOrElse(2) { "null" }).nextValue()
                engine.listenFromDart(parts[1], arguments, { println("event ${parts[1]}: $it") }, replies)
            } else {
                val arguments = JSONTokener(parts.getOrElse(2) { "null" }).nextValue()
                engine.invokeFromDart(parts[0], parts.getOrElse(1) { "" }, arguments, replies)
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("$line -> ${replies.replies.ifEmpty { listOf("(no reply)") }.joinToString()}")
        }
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
