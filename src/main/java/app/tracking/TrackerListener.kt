package app.tracking

/** Listens to a tracker. */
interface TrackerListener
