// Stand-in for the Intercom SDK (served as intercom-sdk-base, whose classes lack these short names).
package io.intercom.android.sdk.databinding

import android.view.View

/** The help-center article screen's views: the article and its loading view. */
class IntercomFragmentHelpCenterArticleBinding(@JvmField val articleView: View, @JvmField val loadingView: View)
