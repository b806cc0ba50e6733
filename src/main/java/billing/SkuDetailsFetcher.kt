package billing

import java.lang.reflect.Method

/** Queries sku details through the billing client, by reflection. */
class SkuDetailsFetcher(
    @JvmField val listenerClass: Class<*>,
    @JvmField val billingClientClass: Class<*>,
    @JvmField val queryMethod: Method,
    @JvmField val billingClient: Any?,
)
