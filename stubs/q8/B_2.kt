// Stand-in for the app-events SDK's user settings (facebook-core's UserSettingsManager, whose
// values come from Facebook's servers): the setting is the system property app.events.autoLog.
package q8

object B_2 {
    /** Whether app events are logged automatically: true unless app.events.autoLog is "false" (the SDK's default). */
    @JvmStatic
    fun c(): Boolean = System.getProperty("app.events.autoLog", "true").toBoolean()
}
