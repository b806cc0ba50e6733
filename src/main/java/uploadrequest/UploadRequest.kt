package uploadrequest

/** An upload: where to, the headers and the body. */
class UploadRequest(@JvmField val url: String, @JvmField val headers: Map<String, String>, @JvmField val body: ByteArray)
