package media

/** Reads the samples out of a media container. */
interface Extractor
