package styledtext

/** A link to [url]; without a listener a click opens the URL. */
class UrlLink(@JvmField val url: String, @JvmField val interactionListener: LinkListener?) : LinkAnnotationItem
