package upload

/** Sends a batch of events to the intake. */
interface DataUploader
