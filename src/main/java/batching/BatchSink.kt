/*
 * Gives event.upload's batch sink a name in the batching package.
 */
package batching

typealias BatchSink = event.upload.BatchSink
