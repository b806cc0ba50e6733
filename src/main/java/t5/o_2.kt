package t5

import w5.b_2

/** Makes jobs: four executors ([a]-[d]), the listeners of jobs ([e]) and of resources ([f]), and a pool ([g]). */
class o_2(@JvmField val a: b_2, @JvmField val b: b_2, @JvmField val c: b_2, @JvmField val d: b_2,
          @JvmField val e: l_2, @JvmField val f: l_2, @JvmField val g: A2.w_2)
