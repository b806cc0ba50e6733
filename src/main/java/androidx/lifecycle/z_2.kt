package androidx.lifecycle

/** A lifecycle observer that gets each event through [e]. */
interface z_2 : LifecycleEventObserver {
    fun e(source: LifecycleOwner, event: r_2)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = e(source, event)
}
