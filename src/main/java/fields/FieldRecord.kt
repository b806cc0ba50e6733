package fields

import logging.InternalLogger

/** One field read from a data-store entry. */
class FieldRecord(val type: FieldType, val data: ByteArray, val logger: InternalLogger)
