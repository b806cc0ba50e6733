package extractors

import com.optimove.android.main.sdk_configs.configs.Configs
import requests.ConfigsRequest

/** Loads and parses the configuration a request names. */
interface ExtractorLoader {
    fun load(request: ConfigsRequest): Configs?
}
