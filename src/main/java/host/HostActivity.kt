package host

/** The activity that hosts the app's screens. */
typealias HostActivity = androidx.activity.ComponentActivity
