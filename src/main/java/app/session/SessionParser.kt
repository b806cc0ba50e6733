/*
 * Names session.SessionParser inside app.session under the same simple name.
 */
package app.session

typealias SessionParser = session.SessionParser
