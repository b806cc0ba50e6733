/*
 * Local name for CleverTap's CTPushProviderListener type, used under listeners.
 */
package listeners

typealias TokenListener = com.clevertap.android.sdk.pushnotification.CTPushProviderListener
