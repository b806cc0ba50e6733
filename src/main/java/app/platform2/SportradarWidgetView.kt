/*
 * Hosts a web view that shows a match widget inside Flutter. The init block reads matchId from the
 * creation map, fills in the web view's display settings, then picks one of three outcomes from
 * TaggedHolder.instance: show the preset message, show a missing-domain error, or load an HTML
 * page that pulls in the remote widget loader. getView returns the same web view each time.
 */
package app.platform2

import android.content.Context
import android.util.Log
import android.view.View
import app.webview.SportradarWebView
import app.widget.WidgetProvider
import app.holder.TaggedHolder
import com.reidopitaco.R
import io.flutter.plugin.platform.PlatformView
import java.net.URL

internal class SportradarWidgetView(context: Context, args: Map<*, *>?) :
    PlatformView {
    private val webView: SportradarWebView

    override fun getView(): View {
        return webView
    }

    override fun dispose() {
    }

    init {
        val content = arrayOf<String>()
        val tournaments = arrayOf<String>()
        val markets = arrayOf<String>()
        // A missing, null or non-String matchId falls back to an empty string.
        val matchId: String = args?.get("matchId") as? String ?: ""
        val provider: WidgetProvider = WidgetProvider.BETRADAR
        webView = SportradarWebView(context, null, 0)
        with(webView) {
            // language is set before internalSetup and replaced with "br" after it, so the page
            // built below receives "br".
            language = "en"
            textColor = -7829368
            messageText = ""
            params = HashMap()
            internalSetup()
            language = "br"
            this.provider = provider
            this.matchId = matchId
            showTitle = true
            showScore = false
            layout = "single"
            theme = ""
            customCss = ""
            customJs = ""
            darkMode = false
            position = "top"
            navigation = "disable"
            sortOrder = ""
            this.teams = content
            this.tournaments = tournaments
            this.markets = markets
            loadOnStart = false
            // The shared holder decides the outcome: its primary value becomes the page's base URL
            // and its secondary value becomes part of the loader script URL.
            val widgetItem = TaggedHolder.instance
            if (widgetItem == null) {
                // Hides the loader and shows messageText, drawn in textColor, in its place.
                loaderView.visibility = View.GONE
                messageView.setTextColor(textColor)
                messageView.text = messageText
                messageView.visibility = View.VISIBLE
            } else if (widgetItem.primary == null) {
                Log.e(
                    "SR_WIDGET =_VIEW",
                    "Domain URL must be set when initializing WidgetsSDK for this widget to work"
                )
                // The error text from resources replaces messageText before the same hide-loader
                // and show-message steps as in the branch above.
                messageText = resources
                    .getString(R.string.sr_provider_missing_error)
                loaderView.visibility = View.GONE
                messageView.setTextColor(textColor)
                messageView.text = messageText
                messageView.visibility = View.VISIBLE
            } else {
                // The base URL is widgetItem.primary. Outer slots: %1 loader script in head, %2
                // widget div, %3 style id, %4 empty CSS. Loader slots: %1 language, %2 provider
                // value quoted as a JS string, %3 widgetItem.secondary as the loader URL path
                // segment, %4 widgetScript. widgetDOMId is trimmed of characters up to space.
                loadDataWithBaseURL(
                    (widgetItem.primary as URL)
                        .toString(),
                    String.format(
                        "<html><head>%1\$s</head><body style=\"margin: 0; padding: 0; overflow: scroll;\">%2\$s<style id=\"%3\$s\">%4\$s</style></body></html>",
                        String.format(
                            "<script type=\"text/javascript\">\n    " +
                                    "(function(a,b,c,d,e,f,g,h,i){a[e]||(i=a[e]=function()" +
                                    "{(a[e].q=a[e].q||[]).push(arguments)},i.l=1*new Date,i.o=f" +
                                    ",\n    g=b.createElement(c),h=b.getElementsByTagName(c)[0],g.async=1,g.src=d," +
                                    "g.setAttribute(\"n\",e),h.parentNode.insertBefore(g,h)\n    )})" +
                                    "(window,document,\"script\",\"https://widgets.sir.sportradar" +
                                    ".com/%3\$s/widgetloader\",\"SIR\", {\n        language: '%1\$s',\n" +
                                    "        theme: %2\$s\n    });\n%4\$s    </script>",
                            language,
                            "'" + this.provider.value + "'",
                            widgetItem.secondary as String, widgetScript
                        ), "<div id='" + widgetDOMId.trim { it <= ' ' } + "' />",
                        "sr-widget-ui-custom-style", ""
                    ), "text/html; charset=UTF-8;", null, null
                )
            }
        }
    }
}
