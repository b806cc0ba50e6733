package app.permission

/** Something that tracks the status of a permission. */
interface PermissionStateProvider
