// Stand-in for Firebase's component injection (a closed service, not served here): a value given on demand.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
