/*
 * Gives the Caf crashlytics and identify event types shorter names.
 */
package model.events

typealias CrashlyticsEvent = CafCrashlyticsEvent
typealias IdentifyEvent = CafIdentifyEvent
