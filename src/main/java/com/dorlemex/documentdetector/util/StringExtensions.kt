/*
 * Runs block only when the receiver is neither null nor empty.
 */
package com.dorlemex.documentdetector.util

internal fun String?.ifNotNullOrEmpty(block: (String) -> Unit) {
    if (!this.isNullOrEmpty()) {
        block(this)
    }
}
