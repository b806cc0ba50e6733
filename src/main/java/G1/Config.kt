/*
 * An empty interface: implementing it adds no members.
 */
package G1

interface Config
