package pipeline

/** A pipeline stage and its output. */
class PipelineStage(@JvmField val output: Any?)
