package ntp

// The network time service a TrustedClockProvider reads trusted time from.
interface NtpService
