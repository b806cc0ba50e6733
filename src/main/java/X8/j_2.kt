package X8

/** The global settings read as device signals; [a] gives the setting's key. */
enum class j_2(private val key: String) {
    a(android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED),
    b(android.provider.Settings.Global.ADB_ENABLED);

    fun a(): String = key
}
