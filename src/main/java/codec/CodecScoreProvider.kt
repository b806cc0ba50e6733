package codec

/** Scores a codec for a format; higher is better, 0 unusable. */
interface CodecScoreProvider<T> {
    fun score(codec: T): Int
}
