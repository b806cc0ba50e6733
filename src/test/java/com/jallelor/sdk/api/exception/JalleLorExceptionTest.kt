package com.jallelor.sdk.api.exception

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class JalleLorExceptionTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun typedErrorsCarryTheirLocalizedReasonAndTheMessageApart() {
        val network = NetworkException(context, "timeout")
        assertEquals("Network error", network.reason)
        assertEquals("timeout", network.message)
        assertEquals("NetworkException: reason = [Network error], message = [timeout]", network.toString())

        val twice = SessionCannotBeStartedTwiceException(context)
        assertEquals("The session cannot be started twice", twice.reason)
        assertNull(twice.message)
        assertEquals("SessionCannotBeStartedTwiceException: reason = [The session cannot be started twice]", twice.toString())

        val permission = CameraPermissionException(context)
        assertEquals("Camera permission denied", permission.reason)
        assertEquals("Allow the camera to continue.", permission.message)

        assertEquals("Server error", ServerException(context, "500").reason)
        assertEquals("bad oval", ServerException(context, "500", "bad oval").reason)
    }

    @Test
    fun aCauseBecomesTheMessageWithTheReason() {
        val cause = IOException("closed")
        val camera = CameraException(context, cause)
        assertSame(cause, camera.cause)
        assertEquals("Camera error", camera.message)
        assertEquals("CameraException: reason = [Camera error], message = [Camera error] cause = [IOException: message = [closed]]",
            camera.toString())
        assertEquals("Unexpected error", UnexpectedErrorException(context, IllegalStateException("x") as Throwable).reason)
    }
}
