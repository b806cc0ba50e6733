/*
 * Lets code in the errors package use social.SdkException under this name.
 */
package errors

typealias SdkException = social.SdkException
