package io.caf.sdk.caffacelivenessbridge

import io.caf.sdk.caffaceliveness.CafFaceLivenessPlatform
import io.caf.sdk.caffacelivenessbridge.builder.buildAccordingToSettings
import io.caf.sdk.caffacelivenessbridge.model.CafFaceLivenessBridgeModel
import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.commonsbridge.enums.CafSdkBridgePlatform
import java.lang.reflect.InvocationTargetException
import org.json.JSONObject

public class CafFaceLivenessBridgeMain(
    val sdkBridgePlatform: CafSdkBridgePlatform
) {

    //Used to parse CafSdkBridgePlatform enum to CafFaceLivenessPlatform used by main sdk (matched by name)
    private fun parseCafSdkPlatform(sdkBridgePlatform: CafSdkBridgePlatform): CafFaceLivenessPlatform {
        // valueOf throws IllegalArgumentException if no CafFaceLivenessPlatform constant has the
        // same name, so both enums must keep matching names.
        return CafFaceLivenessPlatform.valueOf(sdkBridgePlatform.name)
    }

    /**
     * Use this method to apply settings for the face liveness SDK using json returned from a main wrapper
     *
     * @param cafSdkConfigurationInstance Configuration instance of CafSdkConfiguration of the already created wrapper
     * @param jsonString Json data in String format
     *
     * @throws Exception If passed parameter data is incorrect or is missing requires properties
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    public fun applySettings(
        cafSdkConfigurationInstance: CafSdkConfiguration,
        jsonString: String
    ) {
        // Malformed JSON text throws JSONException here, before anything is configured.
        val jsonObject = JSONObject(jsonString)
        val modelClass = CafFaceLivenessBridgeModel::class
        // The adapter is found by its name (package + simple name + "JsonAdapter"), so moving or
        // renaming the model also needs its adapter moved. invoke(null, ...) works only because
        // fromJson is @JvmStatic.
        val packageName = modelClass.java.`package`.name
        // The json adapter is looked up by name in the model's package
        val parsedJson = modelClass.java.classLoader
            .loadClass(packageName + "." + modelClass.simpleName + "JsonAdapter")
            .getMethod("fromJson", JSONObject::class.java)
            .invoke(null, jsonObject) as CafFaceLivenessBridgeModel
        // The platform is converted only after parsing, so a platform name mismatch fails at this
        // point and no config is set.
        buildAccordingToSettings(cafSdkConfigurationInstance, parsedJson, parseCafSdkPlatform(sdkBridgePlatform))
    }
}
