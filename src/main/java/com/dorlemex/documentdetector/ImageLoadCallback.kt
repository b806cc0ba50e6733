/*
 * Image-load error handler; it prints a fixed message and discards the exception.
 */
package com.dorlemex.documentdetector

object ImageLoadCallback : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        println("Error loading image")
    }
}
