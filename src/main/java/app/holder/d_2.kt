package app.holder

/** The camera's output-file options (TaggedHolder kind 2). */
typealias d_2 = TaggedHolder
