/*
 * Gives the SDK's exception its own name.
 */
package social

/**
 * An alias, so catching either name catches the same type.
 */
typealias SdkException = com.facebook.FacebookException
