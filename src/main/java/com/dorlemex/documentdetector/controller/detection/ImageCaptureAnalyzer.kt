/*
 * Runs a TensorFlow Lite model over a bitmap and turns its output into an integer through
 * JniHelper.check. The model file is memory-mapped lazily, and a single-threaded interpreter is
 * created at construction. Input size and data type come from the model's input tensor.
 * evaluateFrame resizes and normalizes the bitmap, then runs inference into a 48×48 float buffer.
 * It passes that grid and the original bitmap size to check. After close, an evaluation that
 * throws rebuilds the interpreter and retries once.
 */
package com.dorlemex.documentdetector.controller.detection

import android.content.Context
import android.graphics.Bitmap
import com.dorlemex.documentdetector.controller.utils.JniHelper
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

internal class ImageCaptureAnalyzer(private val context: Context) {

    companion object {
        private const val IMAGE_TENSOR_INDEX = 0

        /**
         * With mean and std both 127.5, a pixel value v becomes (v - 127.5) / 127.5, so 0 maps to
         * -1 and 255 maps to 1.
         */
        private const val IMAGE_MEAN = 127.5f

        private const val IMAGE_STD = 127.5f

        private const val AI_OUTPUT_SIZE = 48
    }

    /**
     * The shape is indexed as height at 1 and width at 2, and preprocessing resizes every bitmap
     * to those dimensions.
     */
    private val inputShape by lazy { interpreter.getInputTensor(IMAGE_TENSOR_INDEX).shape() }

    private val imageHeight by lazy { inputShape[1] }

    private val imageWidth by lazy { inputShape[2] }

    private val modelBuffer by lazy { FileUtil.loadMappedFile(context, "MobNetV2.tflite") }

    private val normalizeOp by lazy { NormalizeOp(IMAGE_MEAN, IMAGE_STD) }

    private var interpreter: Interpreter =
        createInterpreter()

    private var closed: Boolean = false

    private fun createInterpreter(): Interpreter =
        Interpreter(modelBuffer, Interpreter.Options().setNumThreads(1))

    private fun preprocess(image: Bitmap): TensorImage {
        // Use the input tensor's data type.
        val tensorImage = TensorImage(interpreter.getInputTensor(IMAGE_TENSOR_INDEX).dataType())
        tensorImage.load(image)
        return ImageProcessor.Builder()
            .add(
                ResizeOp(
                    imageWidth,
                    imageHeight,
                    ResizeOp.ResizeMethod.BILINEAR
                )
            )
            .add(normalizeOp)
            .build()
            .process(tensorImage)
    }

    fun close() {
        closed = true
        interpreter.close()
    }

    fun evaluateFrame(bitmap: Bitmap): Int {
        return try {
            val tensorImage =
                preprocess(bitmap)

            // The buffer has shape 1×48×48×1, so check receives 48 for both grid dimensions.
            val tensorBuffer = TensorBuffer.createFixedSize(
                intArrayOf(1, AI_OUTPUT_SIZE, AI_OUTPUT_SIZE, 1), DataType.FLOAT32
            )

            interpreter.run(tensorImage.buffer, tensorBuffer.buffer)

            JniHelper.check(
                tensorBuffer.shape[1],
                tensorBuffer.shape[2],
                bitmap.width,
                bitmap.height,
                tensorBuffer.floatArray
            )
        } catch (e: Throwable) {
            // A closed interpreter is rebuilt once and the frame evaluated again.
            if (closed) {
                interpreter = createInterpreter()
                closed = false
                return evaluateFrame(bitmap)
            }
            // Any failure while the analyzer is open returns 1000 instead of a check result,
            // including a failure on the retry after a rebuild.
            1000
        }
    }
}
