package app.windowbackend

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** The device's window-layout source: reports an activity's layout infos to listeners on their executor. */
interface LayoutBackend {
    fun addListener(activity: Activity, executor: Executor, listener: Consumer<Any>)

    fun removeListener(listener: Consumer<Any>)
}
