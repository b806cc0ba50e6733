package sdklog

/** A log sink that also sends to the remote log when [remoteEnabled]. */
class RemoteLogSink {
    @JvmField
    var remoteEnabled: Boolean = false
}
