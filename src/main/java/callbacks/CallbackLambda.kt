package callbacks

import common.ValueSerializer

/** A callback object whose role is chosen by [kind]; kind 9 serializes an id (a UUID) to its text. */
class CallbackLambda(val kind: Int) : ValueSerializer {
    override fun serialize(value: Any?): String? = value?.toString()
}
