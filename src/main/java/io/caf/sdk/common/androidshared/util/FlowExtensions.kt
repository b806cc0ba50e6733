package io.caf.sdk.common.androidshared.util

import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import io.caf.sdk.common.jvmshared.enums.CafFailureType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Emits [CafSdkEvent.Loaded], yields, then emits a [CafSdkEvent.Error]
 * to a FlowCollector.
 */
suspend fun <T> FlowCollector<CafSdkEvent<T>>.emitLoadedError(
  message: CafStringValue,
  cafErrorType: CafErrorType? = null
) {
  emit(CafSdkEvent.Loaded())
  // yield() lets other coroutines run between Loaded and the outcome event. If the job was
  // cancelled, it throws CancellationException and Error is never emitted.
  yield()
  emit(CafSdkEvent.Error(message, cafErrorType = cafErrorType))
}

/**
 * Emits [CafSdkEvent.Loaded], yields, then emits a [CafSdkEvent.Failure]
 * to a FlowCollector.
 */
suspend fun <T> FlowCollector<CafSdkEvent<T>>.emitLoadedFailure(
  t: T,
  message: CafStringValue,
  cafFailureType: CafFailureType? = null
) {
  emit(CafSdkEvent.Loaded())
  yield()
  emit(CafSdkEvent.Failure(message, t, cafFailureType))
}

/**
 * Emits [CafSdkEvent.Loaded], yields, then emits a [CafSdkEvent.Success]
 * to a FlowCollector.
 */
suspend fun <T> FlowCollector<CafSdkEvent<T>>.emitLoadedSuccess(
  t: T
) {
  emit(CafSdkEvent.Loaded())
  // As above, Loaded always precedes Success.
  yield()
  emit(CafSdkEvent.Success(t))
}
