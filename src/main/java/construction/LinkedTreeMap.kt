/*
 * Names Gson's internal LinkedTreeMap here, keeping both its key and value type parameters.
 */
package construction

typealias LinkedTreeMap<K, V> = com.google.gson.internal.LinkedTreeMap<K, V>
