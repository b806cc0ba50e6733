/*
 * Checks that CafHttpClient answers a plain http URL with a failed 400 response carrying a
 * protocol message instead of throwing.
 */
package io.caf.sdk.common.http

import io.caf.sdk.common.http.data.client.CafHttpClient
import io.caf.sdk.common.http.data.model.CafEndpoint
import io.caf.sdk.common.http.data.model.CafHttpMethod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CafHttpClientTest {
    @Test
    fun onlyHttpsIsSent() = runBlocking {
        val response = CafHttpClient().request(CafEndpoint("http://127.0.0.1:9", CafHttpMethod.GET, "/v1/x"))
        assertEquals(400, response.statusCode)
        assertEquals("Unsupported protocol - should be HTTPS.", response.message)
        assertFalse(response.isSuccessful())
    }
}
