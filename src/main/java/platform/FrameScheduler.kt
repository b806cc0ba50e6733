package platform

import android.view.Choreographer

/** Schedules frame callbacks on [choreographer]. */
class FrameScheduler(@JvmField val choreographer: Choreographer)
