/*
 * Local name for the Facebook SDK's AccessTokenSource type, used under login.
 */
package login

typealias AccessTokenSource = com.facebook.AccessTokenSource
