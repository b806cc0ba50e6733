package app.node

/** How a child is used by its parent's layout. */
enum class UsageKind { InMeasureBlock, InLayoutBlock, NotUsed }
