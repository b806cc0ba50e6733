/*
 * One hidden string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object LanguageKey : HiddenText(53771L)
