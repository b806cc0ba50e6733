package x5

/** The models a model loader has seen lately, at most [a]. */
class m_2(@JvmField val a: Long)
