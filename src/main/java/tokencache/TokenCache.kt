package tokencache

/** Where the access token is kept; [kind] picks the store. */
class TokenCache(val kind: Int)
