/*
 * Another name in this package for the jvmshared package's platform enum.
 */
package app.analytics

typealias Platform = io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
