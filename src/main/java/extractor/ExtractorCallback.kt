package extractor

import input.InputData

/** Takes the input an extractor reads. */
interface ExtractorCallback {
    fun handle(input: InputData)
}
