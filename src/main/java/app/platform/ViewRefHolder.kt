/*
 * Equality and hash follow whatever the weak reference currently points to, so holders of the same
 * view match, and holders whose referents are both cleared compare equal.
 */
package app.platform

import java.lang.ref.WeakReference

class ViewRefHolder(val viewRef: WeakReference<*>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewRefHolder) {
            return false
        }
        if (viewRef.get() != other.viewRef.get()) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val view = viewRef.get()
        return (view?.hashCode() ?: 0) * 31
    }
}
