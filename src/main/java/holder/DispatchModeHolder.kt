package holder

import pointer.DispatchMode

/** Whether the touch events of the current gesture go on to the view. */
class DispatchModeHolder {
    @JvmField var mode: DispatchMode = DispatchMode.Unknown
}
