/*
 * Names the CleverTap SDK's database Table type within this package.
 */
package eventdb

typealias EventTable = com.clevertap.android.sdk.db.Table
