/*
 * One hidden string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object OriginKey : HiddenText(53773L)
