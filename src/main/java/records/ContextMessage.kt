package records

import uploadinfo.UploadContext

/** A log message about an upload (kind 5: its host couldn't be found). */
class ContextMessage(@JvmField val context: UploadContext, @JvmField val kind: Int) : () -> String {
    override fun invoke(): String = "Unable to find host for site ${context.site}; we will retry later."
}
