/*
 * Describes one resource the app loaded, together with the application, session, view and device
 * context around it, as sent in JSON. Nullable fields are the optional parts; application,
 * session, view, dd and resource must always be given.
 */
package m8

import events.Account
import events.Action
import events.Application
import events.Cellular
import events.Container
import events.Display
import events.ErrorDd
import events.ErrorView
import events.Os
import events.Session
import events.Synthetics
import events.Usr

// A resource loaded by the app, as sent in JSON.
data class ResourceEvent(
    val date: Long,
    val application: Application,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val ddtags: String?,
    val session: Session,
    val source: ResourceEventSource?,
    val view: ErrorView,
    val usr: Usr?,
    val account: Account?,
    val connectivity: Connectivity?,
    val display: Display?,
    val synthetics: Synthetics?,
    val ciTest: CiTest?,
    val os: Os?,
    val device: model.DeviceInfo?,
    val dd: ErrorDd,
    val context: Map<String, Any?>?,
    val action: Action?,
    val container: Container?,
    val resource: Resource,
) {
    /**
     * type is a fixed "resource" on every instance; declared in the body rather than the
     * constructor, it takes no part in equals, hashCode, copy or toString.
     */
    val type: String = "resource"
}
