package bridge

/** Follows the app's launch for the player relay. */
interface AppLaunchTracker
