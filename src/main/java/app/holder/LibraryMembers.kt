package app.holder

import org.json.JSONArray

// Members the file calls under their shrunk names, handed on to the libraries' own.

internal val JSONArray.a: List<Any?>
    get() = List(length()) { opt(it) }
