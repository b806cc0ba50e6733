/*
 * Another name for InternalLogger; both names mean the same type.
 */
package logging

typealias SdkLogger = InternalLogger
