/*
 * One hidden string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object CountryCodeKey : HiddenText(53760L)
