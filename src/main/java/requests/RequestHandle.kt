package requests

/** A watched request. */
interface RequestHandle
