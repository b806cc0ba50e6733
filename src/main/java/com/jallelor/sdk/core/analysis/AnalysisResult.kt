package com.jallelor.sdk.core.analysis

/** What the analysis of one frame found. */
interface AnalysisResult
