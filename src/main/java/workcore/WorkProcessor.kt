/*
 * Names androidx.work's internal Processor workcore.WorkProcessor, separate from
 * work.WorkProcessor.
 */
package workcore

typealias WorkProcessor = androidx.work.impl.Processor
