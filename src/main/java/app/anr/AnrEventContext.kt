package app.anr

/** The logs feature's crash side: the log event builder ([f]) and the writer its events go through ([c]). */
class AnrEventContext(@JvmField val f: D8.e_2, @JvmField val c: Q6.a_2)
