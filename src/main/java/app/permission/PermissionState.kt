/*
 * Keeps the RECORD_AUDIO permission status in an observable state. The status is computed once at
 * construction and recomputed through checkPermission whenever callers ask. Callers write the
 * fresh result back into statusState.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import compat.ContextPermissions
import runtime.ValueState

/** Tracks whether the audio recording permission is granted. */
class PermissionState(val context: Context, val activity: Activity) : PermissionStateProvider {
    /**
     * The initial value comes from a permission check at construction, so context and activity
     * must already be usable.
     */
    val statusState: ValueState = androidx.compose.runtime.d_2
        .j(checkPermission())

    /**
     * A grant yields the shared GRANTED status. Otherwise a denied status records whether a
     * rationale should be shown.
     */
    fun checkPermission(): PermissionStatus {
        return if (ContextPermissions.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            PermissionStatuses.GRANTED
        } else PermissionDeniedStatus(
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
        )
    }
}
