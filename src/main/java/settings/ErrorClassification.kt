package settings

/** How request errors are classified; the default applies while no settings were fetched. */
class ErrorClassification {
    companion object {
        private val defaultClassification by lazy { ErrorClassification() }

        fun getDefault(): ErrorClassification = defaultClassification
    }
}
