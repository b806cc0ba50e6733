/*
 * Makes results.Outcome available in the network package under that name.
 */
package network

typealias Outcome = results.Outcome
