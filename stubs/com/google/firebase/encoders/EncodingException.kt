// Stand-in for Firebase's encoders (a closed service, not served here): an object that could not be encoded.
package com.google.firebase.encoders

class EncodingException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
