package billing

/** The billing client: queries the products of a type. */
interface BillingClientBridge {
    fun queryProducts(type: ProductType, callback: BillingCallback)
}
