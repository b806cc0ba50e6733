package monitoring

/** Told when a watched request is done. */
interface RequestListener
