package app.device2

/** A locale: its language, country and country code. */
class LocaleInfo(val language: String?, val country: String?, val countryCode: String?)
