// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.databinding

import android.view.View

/** The help-center article screen's views: the article and its loading view. */
class IntercomFragmentHelpCenterArticleBinding(@JvmField val articleView: View, @JvmField val loadingView: View)
