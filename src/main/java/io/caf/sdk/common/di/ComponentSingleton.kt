package io.caf.sdk.common.di

/** A provider that builds its object with [factory] on the first call and hands back that one after. */
fun <T> componentSingleton(factory: () -> T): () -> T {
    val instance by lazy(factory)
    return { instance }
}
