package com.reidopitaco

import org.robolectric.Shadows.shadowOf

/**
 * The manifest's application as the start command and the tests run it (robolectric.properties names
 * it): CleverTap's domain settings point at this machine, so its queue's flushes and handshakes go to
 * 127.0.0.1 (where nothing answers) and nothing leaves the machine.
 */
class HostApplication : com.clevertap.android.sdk.Application() {
    override fun onCreate() {
        val metaData = shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!.metaData
        for (key in listOf("CLEVERTAP_PROXY_DOMAIN", "CLEVERTAP_SPIKY_PROXY_DOMAIN", "CLEVERTAP_HANDSHAKE_DOMAIN")) {
            metaData.putString(key, "127.0.0.1")
        }
        super.onCreate()
    }
}
