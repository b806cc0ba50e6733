package crypto

import java.security.Provider

/** Creates one kind of JCA engine (Cipher, Mac, ...) for an algorithm, from a provider or the default lookup. */
interface EngineFactory {
    fun getInstance(algorithm: String?, provider: Provider?): Any
}
