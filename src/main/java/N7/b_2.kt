package N7

/** The NDK crash report's holder: [i] is the report file. */
class b_2(@JvmField val i: java.io.File)
