package runtime

import java.util.concurrent.atomic.AtomicInteger

/** A frame clock's waiters, changed under [lock]; [awaiterCount] mirrors how many wait. */
class FrameClock {
    @JvmField val lock = Any()
    @JvmField val awaiters: MutableList<FrameAwaiter> = ArrayList()
    @JvmField val awaiterCount = AtomicInteger()
}
