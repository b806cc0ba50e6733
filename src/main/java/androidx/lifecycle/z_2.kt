package androidx.lifecycle

/** A lifecycle observer that gets each event through [e]. */
interface z_2 : LifecycleEventObserver {
    fun e(source: LifecycleOwner, event: Lifecycle.Event)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = e(source, event)
}
