package com.jallelor.sdk.api

import android.net.Uri
import android.webkit.WebView
import com.jallelor.sdk.core.web.WebMessage

object NativeBridge {
    /** Posts [message] to the page shown in [webView]. */
    @JvmStatic
    fun postToWebView(webView: WebView, message: WebMessage) {
        webView.postWebMessage(android.webkit.WebMessage(message.data), Uri.parse(message.targetOrigin))
    }
}
