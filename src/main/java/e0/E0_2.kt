package e0

/** Transition helpers. */
object E0_2 {
    /**
     * Updates [animation]'s initial and target values (and its spec, when one is given) unless
     * [transition] is seeking.
     */
    @JvmStatic
    fun a(transition: z0?, animation: x0_2?, initialValue: Any?, targetValue: Any?, spec: B_2?, composer: G0.m_2, changed: Int) {
        if (transition?.isSeeking == true || animation == null) return
        animation.initialValue = initialValue
        animation.targetValue = targetValue
        if (spec != null) animation.spec = spec
    }
}
