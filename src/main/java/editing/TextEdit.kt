package editing

/** One edit command of an input connection. */
interface TextEdit
