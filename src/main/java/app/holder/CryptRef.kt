package app.holder

/** The cipher a store encrypts with and the account whose key it uses. */
class CryptRef(val crypt: Any?, val accountId: Any?)
