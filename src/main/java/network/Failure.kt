/*
 * Makes results.Failure available in the network package under that name.
 */
package network

typealias Failure = results.Failure
