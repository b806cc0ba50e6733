/*
 * Makes event.upload.BatchWriter usable under the writer package too.
 */
package writer

typealias BatchWriter = event.upload.BatchWriter
