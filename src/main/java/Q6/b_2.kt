/*
 * Gives event.upload.BatchSink the short name b_2 in this package.
 */
package Q6

typealias b_2 = event.upload.BatchSink
