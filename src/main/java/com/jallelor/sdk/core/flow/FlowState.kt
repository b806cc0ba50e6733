package com.jallelor.sdk.core.flow

/** A state of the capture flow, handed to its handler. */
interface FlowState
