/*
 * Lets this package use enums.AnalyticsEventData without naming its package.
 */
package tracking

typealias AnalyticsEventData = enums.AnalyticsEventData
