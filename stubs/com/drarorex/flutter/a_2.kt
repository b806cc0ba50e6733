// Stand-in for the RUM Flutter plugin's Android side (its Android code is not served): the log mapper's channels.
package com.drarorex.flutter

import io.flutter.plugin.common.s_2

/** The log mapper's host: the channels to the Dart side that maps log events. */
class a_2 {
    @JvmField
    val a: MutableList<s_2> = ArrayList()
}
