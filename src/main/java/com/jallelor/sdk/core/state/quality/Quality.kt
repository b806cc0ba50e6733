package com.jallelor.sdk.core.state.quality

/** The frame quality measured, its events and results. */
class QualityState

class QualityEvent

class QualityResult
