package O1

// Picks which part of a source a cached layout is resolved against.
interface SecondaryFilter
