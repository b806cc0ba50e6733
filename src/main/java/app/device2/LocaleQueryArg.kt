/*
 * One hidden query argument; value() gets it from StringDecryptor by this id.
 */
package app.device2

object LocaleQueryArg : HiddenText(53779L)
