package app.bridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LazyConfigTest {

    @Test
    fun theLazyValueIsOneLinkedListEvenWhenThreadsRace() {
        val config = LazyConfig(true)
        val start = CountDownLatch(1)
        val pool = Executors.newFixedThreadPool(4)
        val seen = (1..4).map { pool.submit<Any> { start.await(); config.lazyValue.value } }
        start.countDown()
        val values = seen.map { it.get(5, TimeUnit.SECONDS) }
        pool.shutdown()
        assertTrue(values[0] is LinkedList<*>)
        values.forEach { assertSame(values[0], it) }
    }

    @Test
    fun eachKindSuppliesItsOwnValue() {
        assertNotSame(DependencyProvider(0).invoke(), DependencyProvider(0).invoke())
        assertEquals(33554432, DependencyProvider(1).invoke())
        assertNotSame(DependencyProvider(2).invoke(), DependencyProvider(2).invoke())
        assertNull(DependencyProvider(24).invoke())
    }
}
