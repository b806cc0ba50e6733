package com.jallelor.sdk.core.orientation

/** Follows the device orientation for the camera preview. */
class OrientationHelper
