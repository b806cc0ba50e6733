package emoji

/** The emoji font config: its [loader]. */
class FontConfig(@JvmField val loader: MetadataLoader)
