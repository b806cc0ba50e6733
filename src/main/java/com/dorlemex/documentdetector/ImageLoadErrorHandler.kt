/*
 * Image-load error callback that prints a fixed message and ignores the exception.
 */
package com.dorlemex.documentdetector

internal val ImageLoadErrorHandler: (Exception) -> Unit = {
    println("Error loading image")
}
