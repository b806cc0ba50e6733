package app.config

/** Gives settings with their [SettingsConfig.version]. */
interface ConfigSource {
    val config: SettingsConfig
}

interface SettingsConfig {
    val version: Int
}
