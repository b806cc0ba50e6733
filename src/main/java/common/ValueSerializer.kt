package common

/** Turns a value into data to store. */
interface ValueSerializer
