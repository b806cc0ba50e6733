package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** The sku details listener: any answer of the client completes the query. */
class BillingInvocationHandler(
    private val fetcher: SkuDetailsFetcher,
    private val productType: ProductType,
    private val completionHandler: Runnable,
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        completionHandler.run()
        return null
    }
}
