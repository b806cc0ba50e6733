/*
 * One hidden string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object DetailKey : HiddenText(53762L)
