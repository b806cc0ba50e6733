package app.platform

/**
 * A merged helper; [kind] picks its role (29: the camera's recording-profile lookup).
 */
class InboxWrapper(@JvmField val kind: Int)
