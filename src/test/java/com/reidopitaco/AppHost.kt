package com.reidopitaco

import android.os.Looper
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: launches MainActivity under Robolectric and plays the Dart side. The
 * system property `calls` holds one call a line, `<channel> <method> [<JSON arguments>]`, or
 * `listen <event channel> [<JSON arguments>]`; each reply and event is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun run() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        println("MainActivity started")
        for (line in System.getProperty("calls", "").lines().map { it.trim() }.filter { it.isNotEmpty() }) {
            val parts = line.split(Regex("\\s+"), limit = 3)
            val replies = DartReplies()
            if (parts[0] == "listen") {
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
}
