package com.reidopitaco

/**
 * Points the JVM's default trust (`javax.net.ssl.trustStore`, PKCS12) at a stand-in server's store, for the
 * clients that read it; close() puts back what was set before.
 */
class TrustStoreProperties(path: String, password: String) : AutoCloseable {
    private val saved = mapOf(
        "javax.net.ssl.trustStore" to path,
        "javax.net.ssl.trustStorePassword" to password,
        "javax.net.ssl.trustStoreType" to "PKCS12",
    ).mapValues { (key, value) -> System.getProperty(key).also { System.setProperty(key, value) } }

    override fun close() {
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }
}
