/*
 * Makes event.upload.EventType usable under the writer package as well.
 */
package writer

typealias EventType = event.upload.EventType
