/*
 * Gives event.upload's event payload a name in the batching package.
 */
package batching

typealias EventPayload = event.upload.EventPayload
