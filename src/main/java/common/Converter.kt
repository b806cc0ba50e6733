package common

/** Turns stored data back into a value. */
interface Converter
