package providers

/** Gives the current item provider. */
interface ProviderLambda : Function0<Any?>
