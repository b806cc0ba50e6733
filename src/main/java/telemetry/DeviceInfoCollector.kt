package telemetry

import android.content.Context
import store.EventStoreQueue
import tenant.TenantConfig
import users.UserInfo

/** What the device-info task (b_2 kind 19) needs: the app, its user, its tenant and the task queue with the store. */
class DeviceInfoCollector {
    @JvmField var packageName: String? = null
    @JvmField var userState: UserInfo? = null
    lateinit var tenantInfo: TenantConfig
    lateinit var taskQueue: EventStoreQueue
    lateinit var context: Context
}
