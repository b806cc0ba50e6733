/*
 * Gives the serialization package its own name for a shared serializer type.
 */
package serialization

/**
 * Only an alias, so values convert freely between both names.
 */
typealias Serializer = common.ValueSerializer
