package app.inapp

/** The registered custom templates by name. */
class TemplateRegistry {
    val registered: MutableMap<String, Any> = HashMap()
}
