/*
 * Acts as a method-channel handler, a value filter and a transformer at once, and the
 * constructor's kind picks the behaviour of each method. Kind 0 answers getDeviceInfo on the
 * channel, while other kinds report launch data from AppLaunchTracker. The filter rejects every
 * input, and apply turns its input into a fixed or derived result for each kind.
 */
package app.platform2

import android.hardware.camera2.TotalCaptureResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import app.filter.ValueFilter
import app.camera.Camera2Pipeline
import app.camera.CameraAfFlags
import app.transform.Transformer

class DeviceInfoHandler(
    private val kind: Int
) : MethodCallHandler, ValueFilter, Transformer {

    override fun accept(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            2 -> {
                // No Void instance can be made, so this cast passes only for null, and the result
                // is then always true.
                input as Void?
                return true
            }
            3 -> {
                input as TotalCaptureResult?
                return null
            }
            5 -> {
                // The input must be a non-null list; for example, [false, true] gives true and an
                // empty list gives false.
                return (input as List<*>).contains(true)
            }
            6 -> {
                input as TotalCaptureResult?
                // Only touches the class so that it gets initialized
                Camera2Pipeline.level
                return false
            }
            else -> {
                input as TotalCaptureResult?
                // Only touches the class so that it gets initialized
                CameraAfFlags.flags
                return false
            }
        }
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
        0 -> {
                if (call.method == "getDeviceInfo") {
                    result.success(1)
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                when {
                    call.method == "getStartupType" -> result.success(
                        AppLaunchTracker.startupType.name
                    )
                    call.method == "elapsedMillisSinceAppOpen" -> {
                        AppLaunchTracker.startupType
                        // Elapsed wall-clock time; for example, openedAt 1000 and a current time
                        // of 4500 give 3500 ms.
                        result.success(System.currentTimeMillis() - AppLaunchTracker.openedAt)
                    }
                }
            }
        }
    }

}
