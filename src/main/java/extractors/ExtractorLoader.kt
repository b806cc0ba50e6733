package extractors

import com.optimove.android.main.sdk_configs.configs.Configs
import java.lang.reflect.Constructor
import requests.ConfigsRequest

/** Loads and parses the configuration a request names; also loads the constructor of an optional extractor class. */
interface ExtractorLoader {
    fun load(request: ConfigsRequest): Configs?

    @Throws(ClassNotFoundException::class)
    fun loadConstructor(): Constructor<*>
}
