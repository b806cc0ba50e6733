package app.sync

/** The stores made for the current user, in the order they were made. */
class PreferencesHolder {
    @JvmField val items: MutableList<Any> = ArrayList()
}
