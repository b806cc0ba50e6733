/*
 * Source-only field annotation carrying a JSON field name, dropped at compile time.
 */
package io.caf.sdk.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class CafJsonField(val fieldName: String)
