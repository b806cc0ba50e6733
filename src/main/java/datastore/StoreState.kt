package datastore

/** What a file-backed store holds at one moment. */
class StoreState(val value: Any?)
