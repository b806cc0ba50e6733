package H1

/** Holds the view ([a]) an input connection is made for. */
class z_2(@JvmField val a: android.view.View)
