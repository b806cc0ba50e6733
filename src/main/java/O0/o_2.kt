package O0

/** A slot's layout value: [e] composes it for its four values. */
interface o_2 {
    fun e(first: Any?, second: Any?, third: Any?, fourth: Any?, composer: G0.m_2, changed: Int)
}
