package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession

/** A view's content capture [session] with the [view] it belongs to. */
class SessionHolder(val session: ContentCaptureSession, val view: View)
