/*
 * Exposes its NtpService; fallbackClock is accepted but kept in no property.
 */
package app.time

import clock.FallbackClock
import ntp.NtpService

internal class TrustedClockProvider(
    val ntpService: NtpService,
    fallbackClock: FallbackClock
)
