package io.caf.sdk.documentdetector.internationalflow.data.repository

import com.google.gson.Gson

/** Gson's fromJson, with the class first. */
internal fun <T> Gson.d(classOfT: Class<T>, json: String): T = fromJson(json, classOfT)
