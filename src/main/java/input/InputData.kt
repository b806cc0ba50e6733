package input

/** A chunk of input handed to an extractor. */
class InputData(@JvmField val data: ByteArray)
