package loader

/** The registered loaders, by model and data class. */
interface MultiLoaderFactory {
    fun create(modelClass: Class<*>, dataClass: Class<*>): Loader
}
