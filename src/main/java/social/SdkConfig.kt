package social

import android.content.Context

/** The social SDK's application: its context and application id, set when the SDK is initialized. */
object SdkConfig {
    @Volatile
    private var applicationContext: Context? = null

    @Volatile
    private var applicationId: String? = null

    @JvmStatic
    fun initialize(context: Context, applicationId: String?) {
        this.applicationContext = context.applicationContext
        this.applicationId = applicationId
    }

    @JvmStatic
    fun getApplicationId(): String? = applicationId

    @JvmStatic
    fun getApplicationContext(): Context =
        applicationContext ?: throw IllegalStateException("The SDK has not been initialized")
}
