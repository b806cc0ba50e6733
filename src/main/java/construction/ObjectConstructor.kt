/*
 * Fixes Gson's ObjectConstructor to Any?, so the constructors here may return any value.
 */
package construction

typealias ObjectConstructor = com.google.gson.internal.ObjectConstructor<Any?>
