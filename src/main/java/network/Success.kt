/*
 * Makes results.Success available in the network package under that name.
 */
package network

typealias Success = results.Success
