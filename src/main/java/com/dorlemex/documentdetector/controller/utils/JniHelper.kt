/*
 * Loads the native DocumentDetector library on first access and exposes its check call.
 */
package com.dorlemex.documentdetector.controller.utils

object JniHelper {

	init {
		System.loadLibrary("DocumentDetector")
	}

	@JvmStatic
	external fun check(
		numRows: Int,
		numCols: Int,
		imageWidth: Int,
		imageHeight: Int,
		matrixModel: FloatArray
	): Int
}
