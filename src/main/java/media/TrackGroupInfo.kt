package media

/** A group of tracks of the same content: [length] tracks. */
class TrackGroupInfo(@JvmField val length: Int)
