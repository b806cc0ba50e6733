package shared

/** A screen that can be refreshed; [refreshing] is true while it is. */
class Base64Util {
    val refreshing = RefreshFlag()

    /** A flag that can be set. */
    class RefreshFlag {
        @Volatile
        var value = false
            private set

        fun update(value: Boolean) {
            this.value = value
        }
    }
}
