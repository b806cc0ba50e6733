package styledtext

/** A link annotation on a text range. */
interface LinkAnnotationItem
