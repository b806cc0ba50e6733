/*
 * Models one error event as a data class: date, application, session, view, dd block and error
 * info are required, and every other field may be null. The type string is fixed for each instance
 * and is not a constructor parameter.
 */
package events

import m8.CiTest
import model.Connectivity
import model.DeviceInfo
import model.ErrorInfo

// An error reported by the RUM SDK, as sent in JSON.
data class ErrorEvent(
    val date: Long,
    val application: Application,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val ddtags: String?,
    val session: Session,
    val source: ErrorEventSource?,
    val view: ErrorView,
    val usr: Usr?,
    val account: Account?,
    val connectivity: Connectivity?,
    val display: Display?,
    val synthetics: Synthetics?,
    val ciTest: CiTest?,
    val os: Os?,
    val device: DeviceInfo?,
    val dd: ErrorDd,
    val context: Map<String, Any?>?,
    val action: Action?,
    val container: Container?,
    val error: ErrorInfo,
    val freeze: Freeze?,
    val featureFlags: Map<String, Any?>?,
) {
    /**
     * It is declared in the body, so the data-class equals, hashCode, copy and toString ignore it.
     */
    val type: String = "error"
}
