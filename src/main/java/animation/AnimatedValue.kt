package animation

/** The animatable float under the name the lazy-layout files use. */
typealias AnimatedValue = e0.e_2
