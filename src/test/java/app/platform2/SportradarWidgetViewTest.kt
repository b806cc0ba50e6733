/*
 * Creates the widget platform view the way the Dart side does: it sends a create call on the
 * flutter/platform_views channel of a real MainActivity's FlutterEngine. It then checks what the
 * view loads. The view reads its domain and client from two system properties, which the tests set
 * as needed. Clearing them after each test keeps one test's settings out of the next. With both
 * set, the page loads into the WebView with the domain as base URL; otherwise nothing loads and
 * the message view is shown.
 */
package app.platform2

import android.view.View
import android.webkit.WebView
import app.webview.SportradarWebView
import com.reidopitaco.DartReplies
import com.reidopitaco.MainActivity
import com.reidopitaco.R
import io.flutter.embedding.engine.FlutterEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Sportradar platform view as the Dart side creates it through the start. */
@RunWith(RobolectricTestRunner::class)
class SportradarWidgetViewTest {
    @After
    fun clearSettings() {
        System.clearProperty("sportradar.widgets.domain")
        System.clearProperty("sportradar.widgets.client")
    }

    private fun createView(params: String): SportradarWebView {
        val engine: FlutterEngine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        // The create message carries view id 3, the view type MainActivity registers and the
        // params as given, so params can be an object or null.
        val create = """{"id": 3, "viewType": "${MainActivity.SPORTRADAR_VIEW_TYPE}", "params": $params}"""
        // A successful create replies with the view id.
        assertEquals(listOf("success: 3"), DartReplies.call(engine, "flutter/platform_views", "create", create))
        // The created view is looked up by the same id and cast to the WebView subclass.
        return engine.platformViewsController.h(3) as SportradarWebView
    }

    @Test
    fun withTheSettingsTheViewLoadsTheWidgetPageFromTheDomain() {
        // Both settings are present, so the page should load.
        System.setProperty("sportradar.widgets.domain", "https://widgets.example.org/")
        System.setProperty("sportradar.widgets.client", "client7")
        val view = createView("""{"matchId": "4711"}""")
        val page = shadowOf(view as WebView).lastLoadDataWithBaseURL
        assertEquals("https://widgets.example.org/", page.baseUrl)
        // The loader script URL joins a widget host written in the page with the client setting;
        // the domain is used only as the base URL.
        assertTrue(page.data, page.data.contains("\"https://widgets.sir.sportradar.com/client7/widgetloader\""))
        assertTrue(page.data, page.data.contains("language: 'br'") && page.data.contains("theme: 'betradar'"))
        // The string matchId from params is embedded as JSON, next to an sr-widget div.
        assertTrue(page.data, page.data.contains("\"matchId\":\"4711\"") && page.data.contains("<div id='sr-widget' />"))
        // Once the page is loaded, the message view stays hidden.
        assertEquals(View.GONE, view.messageView.visibility)
    }

    @Test
    fun withoutTheSettingsTheViewShowsItsMessageAndLoadsNothing() {
        // With null params and no settings, nothing loads, the loader is hidden and the message
        // view shows empty text.
        val view = createView("null")
        assertNull(shadowOf(view as WebView).lastLoadDataWithBaseURL)
        assertEquals(View.GONE, view.loaderView.visibility)
        assertEquals(View.VISIBLE, view.messageView.visibility)
        assertEquals("", view.messageView.text.toString())
    }

    @Test
    fun withoutTheDomainTheViewShowsTheMissingProviderMessage() {
        // The client is set but the domain is missing, so the view shows the
        // sr_provider_missing_error string instead of loading.
        System.setProperty("sportradar.widgets.client", "client7")
        val view = createView("""{"matchId": 4711}""")
        assertNull(shadowOf(view as WebView).lastLoadDataWithBaseURL)
        assertEquals(View.VISIBLE, view.messageView.visibility)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.sr_provider_missing_error),
            view.messageView.text.toString()
        )
    }
}
