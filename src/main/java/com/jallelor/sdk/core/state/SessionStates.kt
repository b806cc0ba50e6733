package com.jallelor.sdk.core.state

/** The phase the session is in. */
class SessionPhase

/** A frame event of the capture. */
class Frame

/** A fallback the capture took. */
class Fallback

/** A jump of the capture to another step. */
class Jump

/** A toggle of a capture setting. */
class Toggle

/** An imported frame. */
class ImportEvent
