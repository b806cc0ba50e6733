package app.permission

/** The status of a permission: granted, or denied with whether a rationale should be shown. */
sealed interface PermissionStatus

object PermissionStatuses {
    @JvmField
    val GRANTED: PermissionStatus = Granted

    private object Granted : PermissionStatus {
        override fun toString(): String = "Granted"
    }
}

/** A denied permission; [shouldShowRationale] is what the system says about explaining it. */
data class PermissionDeniedStatus(val shouldShowRationale: Boolean) : PermissionStatus
