package sync

/** Where events wait until they are uploaded. */
interface EventStore
