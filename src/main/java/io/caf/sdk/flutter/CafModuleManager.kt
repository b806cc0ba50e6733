/*
 * Routes Flutter method-channel calls to CAF SDK modules that are found by class name at runtime
 * and called through reflection. The call methods pass a module class and method name to
 * invokeModule, which builds a fresh module instance and hands it the original call and result;
 * that module then calls invokeNativeBridge with its JSON settings. invokeNativeBridge builds the
 * named bridge for the Flutter Android platform and applies those settings to the configuration
 * held by the commons bridge singleton. Failures caught here become MODULE_ERROR replies to Dart,
 * and the two UI entries always reply MODULE_DISABLED.
 */
package io.caf.sdk.flutter

import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.commonsbridge.CafSDKCommonsBridgeMain
import io.caf.sdk.commonsbridge.enums.CafSdkBridgePlatform
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationTargetException

/**
 * Manager for CAF SDK modules in Flutter plugin
 * Loads the modules and calls them through reflection
 */
class CafModuleManager {
    
    fun callDocumentDetector(call: MethodCall, result: MethodChannel.Result) {
        invokeModule("io.caf.sdk.flutter.CafDocumentDetectorModule", "applyCafDocumentDetector", call, result)
    }
    
    fun callDocumentDetectorUI(call: MethodCall, result: MethodChannel.Result) {
        result.error("MODULE_DISABLED", "Document Detector UI module not available", null)
    }
    
    fun callFaceLiveness(call: MethodCall, result: MethodChannel.Result) {
        invokeModule("io.caf.sdk.flutter.CafFaceLivenessModule", "applyCafFaceLiveness", call, result)
    }
    
    fun callFaceLivenessUI(call: MethodCall, result: MethodChannel.Result) {
        result.error("MODULE_DISABLED", "Face Liveness UI module not available", null)
    }
    
    /**
     * The named class needs a public no-argument constructor and a public method that takes
     * exactly a MethodCall and a MethodChannel.Result. A new instance is made on every call, so
     * modules keep no state between calls.
     */
    fun invokeModule(moduleClassName: String, methodName: String, call: MethodCall, result: MethodChannel.Result) {
        try {
            val moduleClass = Class.forName(moduleClassName)
            val moduleInstance = moduleClass.getDeclaredConstructor().newInstance()
            val method = moduleClass.getMethod(methodName, MethodCall::class.java, MethodChannel.Result::class.java)
            method.invoke(moduleInstance, call, result)
        } catch (e: InvocationTargetException) {
            // Errors thrown inside the module arrive wrapped, so the inner exception's message is
            // reported, falling back to the wrapper's if there is none.
            result.error("MODULE_ERROR", "Failed to invoke module: ${(e.targetException ?: e).message}", null)
        } catch (e: Exception) {
            result.error("MODULE_ERROR", "Failed to invoke module: ${e.message}", null)
        }
    }
    
    companion object {
        /**
         * Invoke native bridge dynamically - used by modules
         */
        fun invokeNativeBridge(bridgeClassName: String, jsonString: String) {
            try {
                val nativeInstance = CafSDKCommonsBridgeMain.getInstance()
                val bridgeClass = Class.forName(bridgeClassName)
                // The bridge class must declare a constructor that takes only a
                // CafSdkBridgePlatform.
                val bridgeInstance = bridgeClass.getDeclaredConstructor(CafSdkBridgePlatform::class.java)
                    .newInstance(CafSdkBridgePlatform.FLUTTER_ANDROID)
                
                val applySettingsMethod = bridgeClass.getMethod(
                    "applySettings", 
                    CafSdkConfiguration::class.java, 
                    String::class.java
                )
                
                applySettingsMethod.invoke(
                    bridgeInstance,
                    nativeInstance.cafSdkConfiguration,
                    jsonString
                )
            } catch (e: Exception) {
                // Rethrown so the calling module's own catch turns it into a MODULE_ERROR reply.
                // A reflective call wraps the real failure (at each level) in InvocationTargetException.
                val cause = generateSequence<Throwable>(e) { (it as? InvocationTargetException)?.targetException }.last()
                throw IllegalStateException("Failed to invoke native bridge: ${cause.message}")
            }
        }
    }
}
