/*
 * One hidden pattern string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object PropertyPattern : HiddenText(53781L)
