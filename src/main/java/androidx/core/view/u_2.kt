package androidx.core.view

/** A provider of menu items. */
typealias u_2 = MenuProvider
