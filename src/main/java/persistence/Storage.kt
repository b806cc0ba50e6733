package persistence

/** Where a feature's event batches are kept until they are uploaded. */
interface Storage
