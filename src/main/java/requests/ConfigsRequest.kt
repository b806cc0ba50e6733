package requests

/** Where the tenant's SDK configuration is fetched from. */
class ConfigsRequest(@JvmField val url: String)
