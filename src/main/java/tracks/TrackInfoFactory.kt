package tracks

import collect.FixedList
import media.TrackGroupInfo

/** Makes the selectable tracks of a group. */
interface TrackInfoFactory {
    fun create(rendererIndex: Int, group: TrackGroupInfo, formatSupport: IntArray): FixedList
}
