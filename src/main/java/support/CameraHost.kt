package support

/** The deserializer handed to a data-store read. */
typealias CameraHost = common.Converter
