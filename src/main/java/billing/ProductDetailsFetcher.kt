package billing

import java.lang.reflect.Method

/** Queries product details through the billing client, by reflection, with params built by its builder. */
class ProductDetailsFetcher(
    @JvmField val listenerClass: Class<*>,
    @JvmField val billingClientClass: Class<*>,
    @JvmField val queryMethod: Method,
    @JvmField val billingClient: Any?,
    @JvmField val paramsClass: Class<*>,
    @JvmField val paramsBuilderClass: Class<*>,
    @JvmField val newBuilderMethod: Method,
    @JvmField val setProductTypeMethod: Method,
    @JvmField val buildMethod: Method,
)
