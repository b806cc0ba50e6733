package video

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface

/** The surface a video view's players draw into, and the players. */
class VideoSurfaceManager {
    class Listener(@JvmField val player: MediaPlayer)

    @JvmField
    var surface: Surface? = null

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    val listeners: MutableList<Listener> = ArrayList()
}
