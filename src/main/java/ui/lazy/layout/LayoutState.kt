package ui.lazy.layout

/** A lazy layout's state. */
interface LayoutState
