/*
 * Maps a record's first, second and third values to the keys returned by three separate key
 * providers.
 */
package app.device2

object ConfigToMapMapper : (CameraInfoRecord) -> Map<*, *> {
    override fun invoke(p1: CameraInfoRecord): Map<*, *> = mapOf(
        CryptoConfig.key() to p1.first,
        SecondaryKeyProvider.key() to p1.second,
        TertiaryKeyProvider.key() to p1.third,
    )
}
