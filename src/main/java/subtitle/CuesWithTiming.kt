package subtitle

import cue.SubtitleCue

/** Cues shown from startTimeUs for durationUs. */
class CuesWithTiming(val cues: List<SubtitleCue>, val startTimeUs: Long, val durationUs: Long)
