/*
 * Undoes a disposable effect by its kind. Kinds 2 to 8 remove an observer, a transition record, a
 * child, an animation or a saved key from its owner, or release a view's insets listeners. Any
 * other kind unregisters component callbacks from the application context.
 */
package effects

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.z_2
import restore.SavedStateEntry
import transition.StateTransition
import transition.TransitionAnimation
import transition.TransitionEntry
import transition.TransitionRecord
import transition.TransitionRegistry

/** What a disposable effect gives: [dispose] undoes what the effect of [kind] did with [first] and [second]. */
class DisposeAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : runtime.Effects.Disposable {
    override fun dispose() {
        // The kind must match what first and second hold, or the casts throw ClassCastException.
        when (kind) {
            2 -> (first as Lifecycle).removeObserver(second as z_2)
            3 -> (first as TransitionRegistry).pending.remove(second as TransitionRecord)
            4 -> (first as StateTransition).children.remove(second as StateTransition)
            // Kind 5 takes the animation from the entry; an entry without one removes nothing.
            5 -> (second as TransitionEntry).animation?.let { (first as StateTransition).animations.remove(it) }
            6 -> (first as StateTransition).animations.remove(second as TransitionAnimation)
            7 -> {
                val holder = first as platform.InsetsHolder
                val view = second as View
                // Each kind 7 dispose gives back one access to the holder.
                holder.accessCount -= 1
                // The listeners go with the last access.
                if (holder.accessCount == 0) {
                    androidx.core.view.f_2.t0(view, null)
                    androidx.core.view.f_2.A0(view, null)
                    view.removeOnAttachStateChangeListener(holder.listener)
                }
            }
            // Kind 8 removes whatever key second holds, of any type.
            8 -> (first as SavedStateEntry).keys.remove(second)
            else -> (first as Context).applicationContext.unregisterComponentCallbacks(second as ComponentCallbacks)
        }
    }
}
