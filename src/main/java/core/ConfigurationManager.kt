package core

import android.content.Context
import store.EventStoreQueue
import tenant.TenantConfig
import users.UserInfo
import java.util.concurrent.atomic.AtomicBoolean

/** The CRM SDK's configuration state: its tenant, task queue and user, and whether configs were applied. */
class ConfigurationManager(
    @JvmField val context: Context,
    @JvmField var tenantInfo: TenantConfig,
    @JvmField val taskQueue: EventStoreQueue,
    @JvmField val userState: UserInfo?,
) {
    @JvmField
    val configured = AtomicBoolean(false)

    fun applyTenant(tenant: TenantConfig) {
        tenantInfo = tenant
    }
}
