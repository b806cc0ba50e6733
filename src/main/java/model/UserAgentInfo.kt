package model

/** The HTTP user agent the CRM SDK stores with its events. */
class UserAgentInfo {
    @JvmField var userAgent: String? = null
}
