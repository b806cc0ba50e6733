package backend

/** The transport backends that scheduled events are sent through. */
interface BackendRegistry
