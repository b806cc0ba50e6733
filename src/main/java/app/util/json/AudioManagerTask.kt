/*
 * Writes the system audio manager to a shared static field and only then counts down the latch, so
 * the count-down follows the write.
 */
package app.util.json

import android.content.Context
import android.media.AudioManager
import sync.Latch

/** Kind 0 fetches the audio manager into [AbstractBridge.audioManager] and releases [latch]. */
class AudioManagerTask(
    @JvmField val kind: Int,
    @JvmField val context: Context,
    @JvmField val latch: Latch,
) : Runnable {
    override fun run() {
        // The when has only an else branch, so every kind runs it.
        when (kind) {
            else -> {
                AbstractBridge.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                latch.countDown()
            }
        }
    }
}
