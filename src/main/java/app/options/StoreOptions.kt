package app.options

import cipher.Crypt

/** What a CleverTap store is opened with: the cipher that encrypts its values. */
class StoreOptions(@JvmField val crypt: Crypt)
