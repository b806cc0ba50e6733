/*
 * Lambdas that build the error reporter's log messages on demand.
 */
package reporting

internal val errorReportMessage: () -> String = { "An error was reported to the RUM error reporter" }

internal val defaultCallbackMessage: () -> String = { "No error callback was set; the default no-op callback is in place" }
