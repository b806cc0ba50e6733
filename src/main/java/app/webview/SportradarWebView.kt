package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.widget.WidgetProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * A web view that shows one Sportradar widget. The properties configure the widget; [widgetScript]
 * adds it to the page's widget element ([widgetDOMId]) once the widget loader has run. Until the
 * page is loaded [loaderView] shows; [messageView] shows a message in place of the widget.
 */
@Suppress("DEPRECATION")
class SportradarWebView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : WebView(context, attrs, defStyleAttr) {
    var language: String = "en"
    var textColor: Int = 0
    var messageText: String = ""
    var params: HashMap<String, Any?> = HashMap()
    var provider: WidgetProvider = WidgetProvider.BETRADAR
    var matchId: String = ""
    var showTitle: Boolean = true
    var showScore: Boolean = true
    var layout: String = ""
    var theme: String = ""
    var customCss: String = ""
    var customJs: String = ""
    var darkMode: Boolean = false
    var position: String = ""
    var navigation: String = ""
    var sortOrder: String = ""
    var teams: Array<String> = arrayOf()
    var tournaments: Array<String> = arrayOf()
    var markets: Array<String> = arrayOf()
    var loadOnStart: Boolean = false

    lateinit var loaderView: View
        private set
    lateinit var messageView: TextView
        private set

    /** The id of the page element the widget goes into. */
    val widgetDOMId: String = "sr-widget"

    /** Adds the widget, with the properties set, to its element. */
    val widgetScript: String
        get() {
            val props = JSONObject()
            props.put("matchId", matchId)
            props.put("showTitle", showTitle)
            props.put("showScore", showScore)
            props.put("layout", layout)
            if (theme.isNotEmpty()) props.put("theme", theme)
            props.put("darkMode", darkMode)
            props.put("position", position)
            props.put("navigation", navigation)
            if (sortOrder.isNotEmpty()) props.put("sortOrder", sortOrder)
            if (teams.isNotEmpty()) props.put("teams", JSONArray(teams))
            if (tournaments.isNotEmpty()) props.put("tournaments", JSONArray(tournaments))
            if (markets.isNotEmpty()) props.put("markets", JSONArray(markets))
            for ((key, value) in params) {
                props.put(key, value)
            }
            return "    SIR(\"addWidget\", \"#$widgetDOMId\", \"match.lmtPlus\", $props);\n$customJs"
        }

    /** Turns on the page's scripts and adds the loader and message views; the loader hides when the page is loaded. */
    @SuppressLint("SetJavaScriptEnabled")
    fun internalSetup() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        loaderView = ProgressBar(context)
        messageView = TextView(context).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        val fill = AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0)
        addView(loaderView, fill)
        addView(messageView, fill)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                loaderView.visibility = View.GONE
            }
        }
    }
}
