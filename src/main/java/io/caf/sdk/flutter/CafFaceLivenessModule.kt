package io.caf.sdk.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Module for Face Liveness functionality
 */
class CafFaceLivenessModule {
    
    /**
     * Looked up by name and parameter types in CafModuleManager.invokeModule; renaming it or
     * changing its parameters makes that call reply MODULE_ERROR.
     */
    fun applyCafFaceLiveness(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Get JSON string from method call with default value
            val jsonString = call.argument<String>("jsonString") ?: "{}"
            
            // Use CafModuleManager to handle dynamic loading
            CafModuleManager.invokeNativeBridge(
                "io.caf.sdk.caffacelivenessbridge.CafFaceLivenessBridgeMain", 
                jsonString
            )
            
            result.success("Face Liveness configured successfully")
        } catch (e: Exception) {
            result.error("MODULE_ERROR", "Apply Face Liveness failed: ${e.message}", null)
        }
    }
}
