package app.dispatch

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import app.events.Defaults

/** The generational id of a work spec (WorkManager's generationalId). */
fun Defaults.lookup(spec: WorkSpec): WorkGenerationalId = spec.generationalId()
