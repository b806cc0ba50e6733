package app.inapp

/** Where the template checks log, by tag. */
interface TemplateLogger {
    fun log(tag: String, message: String)
}
