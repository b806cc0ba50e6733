/*
 * Gives CleverTap's CleverTapAPI a short name inside the messaging package.
 */
package app.messaging

typealias MessagingClient = com.clevertap.android.sdk.CleverTapAPI
