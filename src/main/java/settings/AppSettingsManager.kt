package settings

import java.util.concurrent.ConcurrentHashMap

/** The settings fetched for each application id. */
object AppSettingsManager {
    /** One application's fetched settings. */
    class AppSettings(val errorClassification: ErrorClassification)

    private val settings = ConcurrentHashMap<String, AppSettings>()

    @JvmStatic
    fun getSettings(applicationId: String?): AppSettings? = applicationId?.let { settings[it] }

    @JvmStatic
    fun setSettings(applicationId: String, fetched: AppSettings) {
        settings[applicationId] = fetched
    }
}
