/*
 * Tests RegistrationListener by reading Robolectric's ShadowLog under the "nsd" tag. A
 * registration under the requested name logs nothing. A registration under a different name, or a
 * failed one, logs "Registration failed for" followed by the handle.
 */
package nsd

import android.net.nsd.NsdServiceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Service registration results: a renamed or failed registration is reported as a failure. */
@RunWith(RobolectricTestRunner::class)
class RegistrationListenerTest {
    private fun info(name: String) = NsdServiceInfo().apply { serviceName = name }

    private fun failures() = ShadowLog.getLogsForTag("nsd").map { it.msg }

    @Test
    fun renamedOrFailedRegistrationIsReported() {
        val listener = RegistrationListener("printer", "handle-1")

        listener.onServiceRegistered(info("printer"))
        assertEquals(emptyList<String>(), failures())

        // "printer (2)" differs from the requested "printer", so the system's rename counts as a
        // failure. The error code 3 below does not appear in the message.
        listener.onServiceRegistered(info("printer (2)"))
        listener.onRegistrationFailed(info("printer"), 3)
        assertEquals(List(2) { "Registration failed for handle-1" }, failures())
    }
}
