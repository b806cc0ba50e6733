/*
 * Names CleverTap's PushConstants.PushType as PushType within the pushcore package.
 */
package pushcore

typealias PushType = com.clevertap.android.sdk.pushnotification.PushConstants.PushType
