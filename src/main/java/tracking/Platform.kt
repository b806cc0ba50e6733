/*
 * A local name for CafSdkPlatform, so this package can use it unqualified.
 */
package tracking

typealias Platform = io.caf.sdk.common.jvmshared.enums.CafSdkPlatform
