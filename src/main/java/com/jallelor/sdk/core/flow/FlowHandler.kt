package com.jallelor.sdk.core.flow

import android.content.Context
import android.content.ContextWrapper
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.session.LiveCaptureSession
import kotlinx.coroutines.Job

/**
 * The capture flow of a session, as a Context (the session's): [scope] the job it runs under,
 * [captureSession] where its frames go, [frameSource] the camera's frame buffer, [capture] its flows.
 */
internal class FlowHandler(
    base: Context,
    val scope: Job,
    val captureSession: LiveCaptureSession,
    val frameSource: CameraFrame,
    val capture: FlowHolder,
) : ContextWrapper(base)
