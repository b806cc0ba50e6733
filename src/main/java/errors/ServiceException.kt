/*
 * Gives the Facebook SDK's FacebookServiceException a name in this package.
 */
package errors

typealias ServiceException = com.facebook.FacebookServiceException
