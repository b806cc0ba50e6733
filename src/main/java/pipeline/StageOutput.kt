package pipeline

/** What a pipeline stage gave. */
class StageOutput
