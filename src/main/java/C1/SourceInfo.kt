package C1

// The source a layout is resolved from.
interface SourceInfo
