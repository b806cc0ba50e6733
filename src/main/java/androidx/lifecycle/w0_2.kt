package androidx.lifecycle

/** An owner of a view model store. */
typealias w0_2 = ViewModelStoreOwner
