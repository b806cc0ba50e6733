package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.z_2

/** Lifecycle.addObserver under its short name. */
internal fun Lifecycle.a(observer: z_2) = addObserver(observer)
