package support

/** The serializer handed to a data-store write. */
typealias EventMetaSerializer = common.ValueSerializer
