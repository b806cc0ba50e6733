/*
 * Holds OS name, version and major version, all required, plus a nullable build.
 */
package events

data class Os(val name: String, val version: String, val build: String?, val versionMajor: String)
