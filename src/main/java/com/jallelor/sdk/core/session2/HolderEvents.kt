package com.jallelor.sdk.core.session2

/** The results the session has reached so far. */
data class ResultState(val results: Set<String>)

/** A command for the session. */
class CommandEvent

/** A reset of the capture. */
class ResetEvent
