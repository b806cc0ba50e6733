package flow

/** A stream of events a session listens to. */
interface EventSource
