package e2

/** AndroidX ContextCompat under the short name the files call. */
typealias h_2 = androidx.core.content.ContextCompat
