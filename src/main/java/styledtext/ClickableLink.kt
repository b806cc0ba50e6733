package styledtext

/** A clickable text range under [tag], handled only by its listener. */
class ClickableLink(@JvmField val tag: String, @JvmField val interactionListener: LinkListener?) : LinkAnnotationItem
