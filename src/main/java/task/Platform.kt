package task

/** The platform's API level, as the player code checks it. */
object Platform {
    @JvmField
    val level: Int = android.os.Build.VERSION.SDK_INT
}
