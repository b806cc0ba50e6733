package typetoken

/**
 * A star-projected alias for Gson's TypeToken, so uses need no type argument.
 */
typealias TypeToken = com.google.gson.reflect.TypeToken<*>
