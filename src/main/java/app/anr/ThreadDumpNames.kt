package app.anr

import V6.ThreadDump

/** A thread dump's name. */
internal val ThreadDump.a: String
    get() = name

/** A thread dump's stack. */
internal val ThreadDump.c: String
    get() = stack
