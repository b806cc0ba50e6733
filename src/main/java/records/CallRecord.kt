package records

/** One API call as recorded: its error name (if it failed) and request reference. */
class CallRecord {
    @JvmField var errorName: String? = null
    @JvmField var reference: String? = null
}
