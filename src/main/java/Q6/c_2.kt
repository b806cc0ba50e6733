/*
 * Gives event.upload.EventType the short name c_2 in this package.
 */
package Q6

typealias c_2 = event.upload.EventType
