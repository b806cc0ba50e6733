// Stand-in for the CRM SDK's classes outside the sdk package (not served here; the files call R8 short names).
package com.optimove.android.main.sdk_configs

import com.optimove.android.main.sdk_configs.configs.Configs
import extractors.ExtractorLoader
import requests.ConfigsRequest

/** Fetches the tenant's SDK configuration and hands it to [listener]; the last one fetched is kept. */
class ConfigsFetcher(@JvmField val listener: (Configs) -> Unit) {
    /** Takes the configuration once fetched. */
    interface ConfigsListener {
        fun i(configs: Configs)
    }

    @JvmField
    var configs: Configs? = null

    companion object {
        /** Fetch task: loads the request's configuration and delivers it (nothing when it can't be loaded). */
        @JvmStatic
        fun a(fetcher: ConfigsFetcher, request: ConfigsRequest, loader: ExtractorLoader) {
            loader.load(request)?.let { c(fetcher, it) }
        }

        /** Delivery task: keeps [configs] and hands it to the listener. */
        @JvmStatic
        fun c(fetcher: ConfigsFetcher, configs: Configs) {
            fetcher.configs = configs
            fetcher.listener(configs)
        }

        /** Redelivery task: hands the kept configuration to the listener again, if there is one. */
        @JvmStatic
        fun d(fetcher: ConfigsFetcher) {
            fetcher.configs?.let { c(fetcher, it) }
        }
    }
}
