/*
 * Makes the standard java.util.concurrent.ExecutorService available under this package's name.
 */
package concurrency

typealias ExecutorService = java.util.concurrent.ExecutorService
