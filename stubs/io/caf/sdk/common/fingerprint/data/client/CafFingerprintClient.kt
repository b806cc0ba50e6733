// Stand-in for the device fingerprint service's client (a closed service): the visitor id is derived on
// the device from its Android id and the app's package, so it stays the same across runs; each request
// gets a fresh request id.
package io.caf.sdk.common.fingerprint.data.client

import android.content.Context
import android.provider.Settings
import io.caf.sdk.common.fingerprint.data.model.CafFingerprintResponse
import java.security.MessageDigest
import java.util.UUID

internal class CafFingerprintClient(private val context: Context) {
    suspend fun getFingerprint(): CafFingerprintResponse {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val visitorId = MessageDigest.getInstance("SHA-256")
            .digest("$androidId:${context.packageName}".toByteArray(Charsets.UTF_8))
            .take(10).joinToString("") { "%02x".format(it) }
        return CafFingerprintResponse(visitorId = visitorId, requestId = UUID.randomUUID().toString())
    }
}
