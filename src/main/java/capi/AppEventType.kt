/*
 * Names three app event kinds: mobile app install, custom and other.
 */
package capi

enum class AppEventType { MOBILE_APP_INSTALL, CUSTOM, OTHER }
