/*
 * Makes enums.AnalyticsEventData usable from package events under the same name.
 */
package events

typealias AnalyticsEventData = enums.AnalyticsEventData
