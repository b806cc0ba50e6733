package model

/** A RUM view's long tasks: their [count]. */
data class LongTask(val count: Long)
