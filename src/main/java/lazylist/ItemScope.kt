package lazylist

/** The scope list items are composed in. */
class ItemScope
