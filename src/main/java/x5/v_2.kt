package x5

/** Builds model loaders for the model types registered with it. */
class v_2
