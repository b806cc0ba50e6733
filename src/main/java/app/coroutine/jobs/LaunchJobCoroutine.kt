package app.coroutine.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Takes the slot's current job, launches its replacement and tries to store it in the slot.
// Returns false when another job was stored in the slot first.
fun CoroutineScope.launchJobCoroutine(slot: JobSlot): Boolean {
  // Retries only while the slot is empty, and stops once any job is stored, whether ours or
  // another's.
  val expected = slot.job.getAndSet(null)
  val actual = launch { jobBody(expected, slot) }
  while (true) {
    if (slot.job.compareAndSet(null, actual)) return true
    else if (slot.job.get() != null) return false
  }
}
