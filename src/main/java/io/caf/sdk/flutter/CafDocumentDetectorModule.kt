package io.caf.sdk.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Module for Document Detector functionality
 */
class CafDocumentDetectorModule {
    
    /**
     * Reached only by name through CafModuleManager.invokeModule, so it must stay public with this
     * exact (MethodCall, Result) signature.
     */
    fun applyCafDocumentDetector(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Get JSON string from method call with default value
            val jsonString = call.argument<String>("jsonString") ?: "{}"
            
            // Use CafModuleManager to handle dynamic loading
            CafModuleManager.invokeNativeBridge(
                "io.caf.sdk.documentdetectorbridge.CafDocumentDetectorBridgeMain", 
                jsonString
            )
            
            // Sent only after the bridge returned without throwing; failures go to the catch
            // below, so the call is answered once.
            result.success("Document Detector configured successfully")
        } catch (e: Exception) {
            result.error("MODULE_ERROR", "Apply Document Detector failed: ${e.message}", null)
        }
    }
}
