package variables

/** The kind of data synced with the server. */
enum class DataType { VARIABLES }
