package records

import recordstate.ListFlow

/** The recorded calls: [current] is the outcome holding the list, [flow] publishes it. */
class RecordStore(@JvmField val flow: Any) {
    fun current(): Any? = Success((flow as ListFlow).value)
}
