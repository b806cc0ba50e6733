package t5

/** Made from a clock ([a]) and a pool ([b]). */
class i_2(@JvmField val a: U7.h_2, @JvmField val b: A2.w_2)
