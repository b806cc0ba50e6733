package uploadinfo

/** The context of an upload: the intake [site]. */
class UploadContext(@JvmField val site: String)
