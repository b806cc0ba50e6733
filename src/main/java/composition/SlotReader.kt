package composition

/** Reads the slot table's groups. */
class SlotReader
