package errors

/** A native library that none of the app's APKs holds for the device's ABIs. */
class MissingLibraryException(message: String, kind: Int) : RuntimeException(message)
