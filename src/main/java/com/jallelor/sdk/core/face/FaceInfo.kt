package com.jallelor.sdk.core.face

/** The face found in the last frame analysed. */
class FaceInfo
