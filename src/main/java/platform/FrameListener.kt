package platform

import android.view.Choreographer

/** A frame callback waiting for the next frame. */
fun interface FrameListener : Choreographer.FrameCallback
