/*
 * Lazily builds one CafFingerprintClient and asks it for a fingerprint, either by suspending or by
 * blocking the calling thread until the response arrives.
 */
package io.caf.sdk.common.fingerprint.data.service

import android.content.Context
import io.caf.sdk.common.fingerprint.data.client.CafFingerprintClient
import io.caf.sdk.common.fingerprint.data.model.CafFingerprintResponse
import kotlinx.coroutines.runBlocking

internal class CafFingerprintService {
    suspend fun getFingerprint(context: Context): CafFingerprintResponse? {
        if (client == null)
            client = CafFingerprintClient(context)

        client?.let {
            return it.getFingerprint()
        }

        return null
    }

    fun getFingerprintBlocking(context: Context): CafFingerprintResponse? = runBlocking {
        getFingerprint(context)
    }

    private companion object {
        /**
         * Lives in the companion, so every service instance shares the client built from the first
         * Context passed in.
         */
        private var client: CafFingerprintClient? = null
    }
}
