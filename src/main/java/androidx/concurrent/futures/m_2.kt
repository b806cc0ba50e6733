package androidx.concurrent.futures

typealias m_2<V> = ResolvableFuture<V>
