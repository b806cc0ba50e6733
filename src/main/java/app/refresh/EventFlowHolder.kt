package app.refresh

import kotlinx.coroutines.flow.MutableSharedFlow

/** Holds the flow that refresh signals are sent on. */
class EventFlowHolder(val events: MutableSharedFlow<Unit>)
