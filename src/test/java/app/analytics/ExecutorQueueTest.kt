package app.analytics

import java.util.Collections
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExecutorQueueTest {
    @Test
    fun singleThreadCategoryRunsSubmittedTasksInOrderOffTheCaller() {
        val queue = ExecutorRegistry.queueFor(ThreadCategory.REPORTS)
        val ran = Collections.synchronizedList(mutableListOf<String>())
        val futures = (1..5).map { i -> queue.submit { ran.add("$i@" + Thread.currentThread().name) } }
        futures.forEach { it.get(5, TimeUnit.SECONDS) }

        assertEquals(listOf(1, 2, 3, 4, 5), ran.map { it.substringBefore('@').toInt() })
        assertTrue(ran.all { it.substringAfter('@').startsWith("analytics-worker-") })
        // Nothing is left waiting once every task is done.
        assertEquals(0, queue.queue.size)
    }
}
