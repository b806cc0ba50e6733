/*
 * Gives the CleverTap SDK's CryptHandler a name within this package.
 */
package crypto

typealias CryptHandler = com.clevertap.android.sdk.cryption.CryptHandler
