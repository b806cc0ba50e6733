package app.migration

// Warnings of the migration tasks when they are given no file to work on.
internal val sourceMissing: () -> String = { "Can't migrate data: the source directory is null" }
internal val targetMissing: () -> String = { "Can't migrate data: the target directory is null" }
internal val fileMissing: () -> String = { "Can't migrate data: the file is null" }
