package app.observer

import java.io.Serializable

// A named measurement whose values a RunningStats of kind 0 carries.
data class Metric(val name: String) : Serializable
