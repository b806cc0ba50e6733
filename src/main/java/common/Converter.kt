package common

/** Turns stored data back into a value. */
interface Converter {
    fun deserialize(data: String): Any?
}
