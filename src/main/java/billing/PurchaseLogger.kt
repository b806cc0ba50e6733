package billing

/** Logs in-app purchases; its reports can be disabled as a whole. */
object PurchaseLogger
