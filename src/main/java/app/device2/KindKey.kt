/*
 * One hidden string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object KindKey : HiddenText(53768L)
