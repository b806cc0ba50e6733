package futures

import java.util.concurrent.Future

/** A future result. */
interface ResultFuture<V> : Future<V>
