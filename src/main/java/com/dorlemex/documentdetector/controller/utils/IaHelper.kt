/*
 * Shared constants: scan-step codes 0 to 5, 99 once captured, error code 1000, and the model
 * file's path.
 */
package com.dorlemex.documentdetector.controller.utils

object IaHelper {

	/**
	 * The scan steps
	 */
	const val SCAN_A_DOCUMENT = 0
	const val GET_CLOSER = 1
	const val CENTRALIZE = 2
	const val MOVE_AWAY = 3
	const val ALIGN_THE_DOCUMENT = 4
	const val TURN_DOCUMENT_90_DEGREES = 5
	const val CAPTURED = 99

	const val UNKNOWN_ERROR = 1000
	const val MODEL_PATH = "MobNetV2.tflite"
}
