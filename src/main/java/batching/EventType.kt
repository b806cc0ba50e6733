/*
 * Gives event.upload's event type a name in the batching package.
 */
package batching

typealias EventType = event.upload.EventType
