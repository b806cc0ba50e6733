package io.caf.sdk.processor

import org.json.JSONObject

object CafJsonParser {
  // Delegates to the generated "<Type>JsonAdapter" class in the same package as T.
  inline fun <reified T> parseJson(jsonString: String): T{
    // invoke(null) requires a static fromJson; a missing adapter throws ClassNotFoundException.
    return T::class.java.classLoader.loadClass(T::class.java.`package`.name + ".${T::class.simpleName}" + "JsonAdapter")
        .getMethod("fromJson", JSONObject::class.java)
        .invoke(null, JSONObject(jsonString)) as T
  }

}
