package com.clevertap.android.sdk

import android.os.Bundle

/** The in-app activity's dismiss under the short name the files call: tells its listeners and ends it. */
fun InAppNotificationActivity.q(data: Bundle?, killActivity: Boolean) = didDismiss(data, killActivity)
