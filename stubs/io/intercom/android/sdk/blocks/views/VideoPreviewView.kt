// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.blocks.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A video block's preview: its thumbnail until the video loads. */
class VideoPreviewView(context: Context, @JvmField val thumbnail: View) : FrameLayout(context) {
    companion object {
        /** The video has loaded: the thumbnail goes. */
        @JvmStatic
        fun a(view: VideoPreviewView) {
            view.thumbnail.visibility = View.GONE
        }
    }
}
