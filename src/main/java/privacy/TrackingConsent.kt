/*
 * The user's tracking consent, as a ConsentSource reports it.
 */
package privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
