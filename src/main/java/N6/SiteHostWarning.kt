package N6

// What the SDK knows about its site and host when an event is made.
class SiteHostWarning {
    /** The site whose host could not be found. */
    @JvmField
    var site: Any? = null
}
