/*
 * A successful Outcome; RecordStore.current wraps the current list in one.
 */
package records

class Success(override val value: Any?) : Outcome
