package composition

import changes.ChangeList

/** Where the composer records changes. */
class ChangeListWriter(@JvmField var changeList: ChangeList) {
    @JvmField var implicitRootStart = true
}
