package event.upload

/** What an event written to a batch is: a crash is written at once, anything else as batched. */
enum class EventType { DEFAULT, CRASH }
