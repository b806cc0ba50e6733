package animspec

import animation.FloatSpec

/** The float animation for each dimension of a vector; kind 25 gives the same one for every dimension. */
class SpecProvider(private val spec: FloatSpec, private val kind: Int) {
    operator fun get(index: Int): FloatSpec = spec
}
