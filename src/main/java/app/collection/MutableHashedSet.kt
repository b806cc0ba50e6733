/*
 * A mutable HashedSet built over the same element and metadata arrays.
 */
package app.collection

class MutableHashedSet(elements: Array<Any?>, metadata: LongArray) : HashedSet(elements, metadata)
