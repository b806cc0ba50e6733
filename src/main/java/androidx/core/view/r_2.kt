package androidx.core.view

/** Keeps the menu providers of a menu host. */
typealias r_2 = MenuHostHelper
