package m8

// A crash count.
data class PreferencesHolder(val count: Long)
