package sync

import java.util.concurrent.CountDownLatch

/** A one-time gate: [await] blocks until [countDown]. */
class Latch {
    private val latch = CountDownLatch(1)

    fun countDown() {
        latch.countDown()
    }

    fun await() {
        latch.await()
    }
}
