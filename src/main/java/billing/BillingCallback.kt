package billing

import android.content.Context

/** Receives the products queried for [version], in [context]; [kind] names the query. */
class BillingCallback(
    @JvmField val version: BillingVersion,
    @JvmField val context: Context,
    @JvmField val kind: Int,
)
