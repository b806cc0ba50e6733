/*
 * Holds a required format version, a nullable session plan and a nullable browser SDK version.
 */
package events

data class ErrorDd(val formatVersion: Long, val sessionPlan: Long?, val browserSdkVersion: String?)
