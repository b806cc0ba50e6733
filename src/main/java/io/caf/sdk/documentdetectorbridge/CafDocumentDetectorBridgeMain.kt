/*
 * Turns a JSON settings string into document detector configuration: applySettings deserializes it
 * into the bridge model through an adapter class loaded at runtime, converts the bridge platform
 * to the SDK platform by matching enum names, and passes both to buildAccordingToSettings, which
 * stores the result on the given configuration.
 */
package io.caf.sdk.documentdetectorbridge

import com.dorlemex.documentdetector.input.CafDocumentDetectorSdkPlatform

import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.commonsbridge.enums.CafSdkBridgePlatform
import io.caf.sdk.documentdetectorbridge.builder.buildAccordingToSettings
import io.caf.sdk.documentdetectorbridge.model.CafDocumentDetectorBridgeModel

import org.json.JSONObject

class CafDocumentDetectorBridgeMain(
    val sdkBridgePlatform: CafSdkBridgePlatform
) {

    /**
     * valueOf throws IllegalArgumentException if the SDK enum has no constant with the same name
     * as the bridge constant.
     */
    private fun parseCafSdkPlatform(sdkBridgePlatform: CafSdkBridgePlatform) =
        CafDocumentDetectorSdkPlatform.valueOf(sdkBridgePlatform.name)

    fun applySettings(
        cafSdkConfigurationInstance: CafSdkConfiguration,
        jsonString: String,
    ) {

        // The generated "<Model>JsonAdapter" class sits next to the model and is looked up by name.
        val modelClass = CafDocumentDetectorBridgeModel::class
        val packageName = modelClass.java.`package`.name
        // Calling invoke with a null receiver works only because fromJson is static, and any
        // exception fromJson throws reaches the caller wrapped in InvocationTargetException.
        val deserializedJson = modelClass.java.classLoader
            .loadClass(packageName + "." + modelClass.simpleName + "JsonAdapter")
            .getMethod("fromJson", JSONObject::class.java)
            .invoke(null, JSONObject(jsonString)) as CafDocumentDetectorBridgeModel

        buildAccordingToSettings(
            configuration = cafSdkConfigurationInstance,
            deserializedJson = deserializedJson,
            sdkPlatform = parseCafSdkPlatform(sdkBridgePlatform = sdkBridgePlatform),
        )
    }
}
