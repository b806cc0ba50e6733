package tenant;

/** The CRM tenant the SDK reports to. */
public final class TenantConfig {
    public int tenantId;
    public final String token;
    public final String configName;

    public TenantConfig(int tenantId, String token, String configName) {
        this.tenantId = tenantId;
        this.token = token;
        this.configName = configName;
    }
}
