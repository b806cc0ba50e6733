package io.caf.sdk.processor

import org.json.c_2

object CafJsonParser {
  // Delegates to the generated "<Type>JsonAdapter" class in the same package as T.
  inline fun <reified T> parseJson(jsonString: String): T{
    // invoke(null) requires a static fromJson; a missing adapter throws ClassNotFoundException.
    return T::class.java.classLoader.loadClass(T::class.java.`package`.name + ".${T::class.simpleName}" + "JsonAdapter")
        .getMethod("fromJson", c_2::class.java)
        .invoke(null, c_2(jsonString)) as T
  }

}
