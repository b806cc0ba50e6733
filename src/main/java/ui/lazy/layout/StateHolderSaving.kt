package ui.lazy.layout

/** Saving the lazy layout's state holder. */
object StateHolderSaving {
    /** Saves what the holder's registry saves. */
    @JvmField
    val SAVE: Function2<Any?, Any?, Any?> = { _: Any?, holder: Any? -> (holder as ItemStateHolder).performSave() }
}
