package com.jallelor.sdk.core.service

import java.util.Locale

/** How the states print their values, picked by keyA + keyB: 10 a progress (two decimals), 1 an exception. */
internal object ValueFormatter {
    fun dispatch(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
        10 -> String.format(Locale.US, "%.2f", (args[0] as Number).toDouble())
        1 -> args[0].toString()
        else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
    }
}
