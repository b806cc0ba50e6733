package com.jallelor.sdk.core.exceptions

/** The analysis of a frame failed. */
class AnalysisException(message: String) : Exception(message)
