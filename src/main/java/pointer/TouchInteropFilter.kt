package pointer

import android.view.MotionEvent

/** Filters touch events for an interop view: [onTouchEvent] says whether it takes an event. */
class TouchInteropFilter(@JvmField val onTouchEvent: (MotionEvent) -> Boolean)
