package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** The product details listener; [args] holds the product type and the completion handler. */
class BillingInvocationHandler2(
    private val fetcher: ProductDetailsFetcher,
    private val args: Array<Any?>,
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, callArgs: Array<out Any?>?): Any? {
        (args[1] as Runnable).run()
        return null
    }
}
