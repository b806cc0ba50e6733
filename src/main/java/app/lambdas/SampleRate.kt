package app.lambdas

import java.util.Locale

/**
 * A sample rate in percent ([rate]); kinds 2 and 3 build the warning given when it is below 0 or
 * above 100.
 */
class SampleRate(val rate: Float, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> String.format(Locale.US, "Sample rate value provided %.1f is below 0, setting it to 0.", rate)
        3 -> String.format(Locale.US, "Sample rate value provided %.1f is above 100, setting it to 100.", rate)
        else -> rate.toString()
    }
}
