package app.device2

/** The client that sends the collected signals. */
class DataClient
