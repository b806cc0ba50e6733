package androidx.lifecycle

/** Reads an owner's view model store. */
object k0_2 {
    @JvmStatic
    fun c(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore
}
