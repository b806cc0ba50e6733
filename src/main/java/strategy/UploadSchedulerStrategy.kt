package strategy

/** Decides the delay before the next upload. */
interface UploadSchedulerStrategy
