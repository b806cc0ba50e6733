/*
 * Lets analytics code name enums.AnalyticsEventData without importing the enums package.
 */
package analytics

typealias AnalyticsEventData = enums.AnalyticsEventData
