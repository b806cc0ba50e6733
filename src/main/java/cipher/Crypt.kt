/*
 * Gives CleverTap's Crypt class a name in this package.
 */
package cipher

typealias Crypt = com.clevertap.android.sdk.cryption.Crypt
