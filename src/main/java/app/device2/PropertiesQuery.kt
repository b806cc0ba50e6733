/*
 * One hidden query string; value() gets it from StringDecryptor by this id.
 */
package app.device2

object PropertiesQuery : HiddenText(53780L)
