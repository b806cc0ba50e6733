package billing

/** The billing library generation the purchase logger talks to. */
enum class BillingVersion { V1, V2_V4, V5_V7 }
