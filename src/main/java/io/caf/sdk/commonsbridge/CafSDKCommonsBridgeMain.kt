/*
 * Holds one shared bridge instance built from JSON settings. initialize builds it on its first
 * call, getInstance returns it, and release drops it so that a later initialize builds it again.
 */
package io.caf.sdk.commonsbridge

import io.caf.sdk.commons.CafUnifiedEvent
import io.caf.sdk.commonsbridge.builder.buildAccordingToSettings
import io.caf.sdk.commonsbridge.domain.CafSDKCommonsBridgeInstance
import io.caf.sdk.commonsbridge.model.CafSDKCommonsBridgeModel
import java.lang.reflect.InvocationTargetException
import org.json.JSONObject

object CafSDKCommonsBridgeMain {

    private var instance: CafSDKCommonsBridgeInstance? = null

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun initialize(
        jsonString: String,
        callback: (CafUnifiedEvent) -> Unit
    ): CafSDKCommonsBridgeInstance {
        // Only the first call parses the JSON. Later calls ignore the new JSON and callback until
        // release clears the instance.
        if (instance == null) {
            // The model is parsed by its generated "<Name>JsonAdapter" class, looked up by name.
            val modelClass = CafSDKCommonsBridgeModel::class
            val packageName = modelClass.java.`package`.name
            val model = modelClass.java.classLoader
                .loadClass(packageName + "." + modelClass.simpleName + "JsonAdapter")
                .getMethod("fromJson", JSONObject::class.java)
                .invoke(null, JSONObject(jsonString)) as CafSDKCommonsBridgeModel
            instance = buildAccordingToSettings(callback, model)
        }
        // Each call returns a new wrapper that holds the stored provider and configuration, not
        // the stored instance itself.
        return CafSDKCommonsBridgeInstance(
            cafSdkProvider = instance!!.cafSdkProvider,
            cafSdkConfiguration = instance!!.cafSdkConfiguration
        )

    }

    fun release() {
        instance = null
    }

    /**
     * Throws IllegalStateException through error when initialize has not run or release has
     * cleared the instance.
     */
    fun getInstance(): CafSDKCommonsBridgeInstance {
        return instance
            ?: error("CafOnboardingBridge não foi inicializado. Chame init() primeiro.")
    }

}
