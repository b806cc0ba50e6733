package app.plugins.core

/**
 * The keyboard channel's handler slot.
 */
class PayloadHolder
