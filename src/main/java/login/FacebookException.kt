/*
 * Local name for the Facebook SDK's FacebookException type, used under login.
 */
package login

typealias FacebookException = com.facebook.FacebookException
