package y5

import app.events.CompositeHandler

/** Loads URLs over HTTP; [a] caches the models it has seen. */
class a_2(@JvmField val a: CompositeHandler) : x5.p_2
