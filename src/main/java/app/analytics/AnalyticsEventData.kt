/*
 * Makes enums.AnalyticsEventData usable in this package without its package name.
 */
package app.analytics

typealias AnalyticsEventData = enums.AnalyticsEventData
