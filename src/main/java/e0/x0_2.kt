package e0

/** One animation of a transition: from its initial value to its target value along its spec. */
class x0_2 {
    @JvmField var initialValue: Any? = null
    @JvmField var targetValue: Any? = null
    @JvmField var spec: B_2? = null
}
