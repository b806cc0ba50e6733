package loader

/** Builds a [Loader], from the loaders that [MultiLoaderFactory] knows. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Loader
}
