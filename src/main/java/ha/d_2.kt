package ha

/** A cancellable future. */
interface d_2 : java.util.concurrent.Future<Any?>
