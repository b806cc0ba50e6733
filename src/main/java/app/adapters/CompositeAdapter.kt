/*
 * Another name for common.ValueSerializer, usable wherever that type is.
 */
package app.adapters

typealias CompositeAdapter = common.ValueSerializer
