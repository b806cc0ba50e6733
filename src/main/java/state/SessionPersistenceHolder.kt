package state

/** Whether the session is persisted. */
class SessionPersistenceHolder(@JvmField val persisted: Boolean)
