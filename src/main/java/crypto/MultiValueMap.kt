package crypto

/** The several values kept under one key. */
class MultiValueMap : ValueList()
