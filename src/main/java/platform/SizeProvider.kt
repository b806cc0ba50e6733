package platform

/** Gives the current size (a PackedSize). */
interface SizeProvider : () -> Any?
