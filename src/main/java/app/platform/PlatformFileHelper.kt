package app.platform

/** The platform's file helper of the given kind; the API client holds kind 5. */
class PlatformFileHelper(val kind: Int)
