package refs

import java.lang.ref.Reference

/** A table of references, one a slot. */
class SlotTableEntries(val slots: Array<Reference<*>?>)
