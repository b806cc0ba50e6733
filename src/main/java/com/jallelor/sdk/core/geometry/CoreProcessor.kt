package com.jallelor.sdk.core.geometry

/** A processor of camera frames. */
interface CoreProcessor
