// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.helpcenter.articles

import android.view.View
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding

/** The end of an article's rendering: the article shows and the loading view goes. */
class `ArticleFragment$renderContent$1$2` {
    companion object {
        @JvmStatic
        fun a(binding: IntercomFragmentHelpCenterArticleBinding, callback: `ArticleFragment$renderContent$1$2`) {
            binding.loadingView.visibility = View.GONE
            binding.articleView.visibility = View.VISIBLE
        }
    }
}
