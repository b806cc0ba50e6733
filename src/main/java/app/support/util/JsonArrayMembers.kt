package app.support.util

import com.google.gson.JsonArray
import com.google.gson.r_2

/** A JsonArray's elements under the short name CoreUtils reads, each as an r_2. */
internal val JsonArray.a: List<r_2>
    get() = map { r_2(it) }
