package billing

import android.util.Log

/** Runs when a surface joins its sync group; [kind] names the caller. */
class ActionCallback(@JvmField val kind: Int) : Runnable {
    override fun run() {
        Log.d("ActionCallback", "synced ($kind)")
    }
}
