package r5

/** The options an encoder is given. */
class h_2
