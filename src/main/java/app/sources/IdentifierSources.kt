package app.sources

/** Where the device id and the session id are read. */
class IdentifierSources(val deviceIdReader: IdReader, val sessionIdReader: IdReader)
