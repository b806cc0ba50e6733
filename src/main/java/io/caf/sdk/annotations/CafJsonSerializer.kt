/*
 * Source-only class marker, absent at runtime and invisible to reflection.
 */
package io.caf.sdk.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class CafJsonSerializer()
