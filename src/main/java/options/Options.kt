package options

/** Options of one load. */
class Options
