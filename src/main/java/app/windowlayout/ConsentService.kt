package app.windowlayout

/** The window-info tracker: the layout [backend] it reads activities' layout infos from. */
class ConsentService(@JvmField val backend: Any?)
