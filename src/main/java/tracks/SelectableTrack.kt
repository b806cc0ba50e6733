package tracks

import media.TrackGroupInfo

/** One track of a group that a selection can take, with its format support. */
class SelectableTrack(
    @JvmField val rendererIndex: Int,
    @JvmField val group: TrackGroupInfo,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: TrackParameters,
    @JvmField val formatSupport: Int,
)
