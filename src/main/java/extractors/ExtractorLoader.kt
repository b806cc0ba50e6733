package extractors

import java.lang.reflect.Constructor

/** Loads the constructor of an optional extractor class. */
interface ExtractorLoader {
    @Throws(ClassNotFoundException::class)
    fun loadConstructor(): Constructor<*>
}
