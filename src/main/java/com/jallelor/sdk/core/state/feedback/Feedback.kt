package com.jallelor.sdk.core.state.feedback

/** The feedback shown to the user, its events, updates and results. */
class FeedbackState

class FeedbackEvent

class FeedbackUpdate

class FeedbackResult
