package reason

/** Why a batch file is processed. */
enum class ProcessingReason { UPLOAD, FLUSH }
