package io.caf.sdk.documentdetector.internationalflow.capture

/** The photo's outcome goes to the view model as its event. */
internal typealias PhotoCaptureCallback = OnEventReference
