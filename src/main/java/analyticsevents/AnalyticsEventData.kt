/*
 * Exposes enums.AnalyticsEventData under analyticsevents; both names refer to one same type.
 */
package analyticsevents

typealias AnalyticsEventData = enums.AnalyticsEventData
