package com.jallelor.sdk.core.state

import com.jallelor.sdk.api.exception.JalleLorException

/** What the capture shows: the prompt for the user, and the oval's indicator (the part of it still to fill). */
sealed class MediaChunk {
    data class Prompt(val text: String) : MediaChunk()

    sealed class Indicator : MediaChunk() {
        data class FractionIndicator(val fraction: Float) : Indicator()
    }
}

/** The UI's events: the capture started, failed, or a batch of chunks to show. */
sealed class ChunkEvent {
    object EventStarted : ChunkEvent()
    object EventFailed : ChunkEvent()
    data class ChunkBatch(val chunks: List<MediaChunk>) : ChunkEvent()
}

/** Errors raised inside the capture pipeline. */
sealed class PipelineEvent {
    data class Error(val exception: JalleLorException) : PipelineEvent()
}

/** The capture's progress as the server reports it. */
sealed class CaptureState {
    data class Progress(val fraction: Double) : CaptureState()
}
