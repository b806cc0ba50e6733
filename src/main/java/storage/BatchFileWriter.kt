package storage

/** Writes events to a feature's batch files: how they are serialized, where, and with what. */
class BatchFileWriter(
    @JvmField val orchestrator: Any?,
    @JvmField val serializer: Any?,
    @JvmField val fileWriter: Any?,
    @JvmField val logger: Any?
)
