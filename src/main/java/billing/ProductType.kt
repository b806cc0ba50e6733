package billing

/** A product type with the billing library's [value]. */
enum class ProductType(@JvmField val value: String) {
    INAPP("inapp"),
    SUBS("subs"),
}
