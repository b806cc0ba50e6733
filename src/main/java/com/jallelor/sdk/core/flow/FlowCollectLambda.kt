/*
 * Collects the flow built from this holder through a scope-bound FlowCollectEmitter.
 */
package com.jallelor.sdk.core.flow

import kotlinx.coroutines.CoroutineScope

internal suspend fun FlowHolder.collectInto(scope: CoroutineScope) {
    FlowHolder.createFlow(this).collect(FlowCollectEmitter(scope, this))
}
