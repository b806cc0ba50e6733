/*
 * Bridges a CafDocumentDetectorServiceCallback to DocumentDetectorActivity. requestIntent stores
 * the callback in a companion field and puts the CafDDConfig into the intent. onCreate launches
 * the detector once, passing a builder made from that config. handleDetectorResult turns the
 * returned DocumentDetectorResult, or a cancellation, into a CafServiceResult, hands it to the
 * callback, clears the callback and finishes. Because the callback is static state shared by every
 * instance, requestIntent must run before the activity starts, and a later request replaces the
 * stored callback.
 */
package io.caf.sdk.documentdetector.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.dorlemex.documentdetector.DocumentDetectorActivity
import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.AvailabilityReason
import com.dorlemex.documentdetector.output.failure.CancellReason
import com.dorlemex.documentdetector.output.failure.InvalidTokenReason
import com.dorlemex.documentdetector.output.failure.LibraryReason
import com.dorlemex.documentdetector.output.failure.NetworkReason
import com.dorlemex.documentdetector.output.failure.PermissionReason
import com.dorlemex.documentdetector.output.failure.ProxyReason
import com.dorlemex.documentdetector.output.failure.SDKFailure
import com.dorlemex.documentdetector.output.failure.SecurityReason
import com.dorlemex.documentdetector.output.failure.ServerReason
import com.dorlemex.documentdetector.output.failure.StorageReason
import io.caf.sdk.commons.CafErrorType
import io.caf.sdk.core.CafCoreServices
import io.caf.sdk.core.CafServiceResponse
import io.caf.sdk.core.CafServiceResult
import io.caf.sdk.documentdetector.domain.CafDDConfig
import io.caf.sdk.documentdetector.domain.CafDocumentDetectorBuilder
import io.caf.sdk.documentdetector.domain.CafDocumentDetectorServiceCallback
import io.caf.sdk.documentdetector.internationalflow.util.getSerializableExtraCompat
import l.d_2

internal class CafDDActivity : AppCompatActivity() {
    companion object {
        /**
         * Set by requestIntent and reset to null after each result; while it is null, results are
         * dropped through the safe call.
         */
        var callback: CafDocumentDetectorServiceCallback? = null

        fun requestIntent(
            context: Context,
            ddConfig: CafDDConfig,
            callback: CafDocumentDetectorServiceCallback
        ): Intent {
            this.callback = callback
            return Intent(context, CafDDActivity::class.java).apply {
                // NEW_TASK lets a caller that is not an activity start this activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("DD_CONFIG", ddConfig)
            }
        }
    }

    /**
     * Read on first use in onCreate; a missing intent or a missing DD_CONFIG extra throws
     * IllegalArgumentException there.
     */
    private val config by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("DD_CONFIG", CafDDConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<CafDDConfig>("DD_CONFIG")
            }
        } ?: throw IllegalArgumentException(
            getString(R.string.error_configuration_not_found)
        )
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        d_2(0),
        ::handleDetectorResult
    )

    private fun handleDetectorResult(activityResult: ActivityResult) {
        // Only RESULT_OK with data, or RESULT_CANCELED, reaches the callback; any other outcome
        // still clears the callback and finishes.
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
            val result = activityResult.data!!.getSerializableExtraCompat<DocumentDetectorResult>(ud.a_2.a(-31486809515506L))

            // A successful result becomes Success with the signed response, or an empty string if
            // there is none. A failed result is mapped from its sdkFailure, and a missing result
            // becomes an error carrying the invalid_result message.
            val callbackResult: CafServiceResult = if (result != null) {
                if (result.wasSuccessful()) {
                    CafServiceResult.Success(
                        CafServiceResponse(
                            CafCoreServices.DOCUMENT_DETECTOR.name,
                            result.signedResponse ?: ""
                        )
                    )
                } else {
                    toErrorResult(result.sdkFailure)
                }
            } else {
                toErrorResult(
                    errorMessage = getString(R.string.invalid_result)
                )
            }
            callback?.onResult(callbackResult)
        } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
            val callbackResult: CafServiceResult =
                CafServiceResult.Cancelled
            callback?.onResult(callbackResult)
        }
        // Cleared after every result, so the callback is not kept once the flow ends and a later
        // launch needs a fresh requestIntent.
        callback = null
        finish()
    }

    private fun toErrorResult(
        error: SDKFailure? = null,
        errorMessage: String = getString(R.string.default_message)
    ): CafServiceResult.Error {
        // The first matching subclass picks the type, and its ordinal is what gets sent; for
        // example, a NetworkReason yields CafErrorType.NETWORK_EXCEPTION.ordinal, while unlisted
        // subclasses give UNKNOWN.
        val errorType = if (error != null) {
            when (error) {
                is AvailabilityReason -> CafErrorType.AVAILABILITY_EXCEPTION
                is CancellReason -> CafErrorType.CANCELLATION
                is InvalidTokenReason -> CafErrorType.INVALID_EXCEPTION
                is LibraryReason -> CafErrorType.LIBRARY_EXCEPTION
                is NetworkReason -> CafErrorType.NETWORK_EXCEPTION
                is PermissionReason -> CafErrorType.PERMISSION_EXCEPTION
                is ProxyReason -> CafErrorType.PROXY_EXCEPTION
                is SecurityReason -> CafErrorType.SECURITY_EXCEPTION
                is ServerReason -> CafErrorType.SERVER_EXCEPTION
                is StorageReason -> CafErrorType.STORAGE_EXCEPTION
                else -> CafErrorType.UNKNOWN
            }.ordinal
        } else {
            0 // default error type when no SDK failure is available
        }

        // The failure's own message wins; otherwise errorMessage is used, which defaults to
        // default_message unless the caller passes one, as the invalid-result path does.
        return CafServiceResult.Error(
            errorType,
            error?.message ?: errorMessage
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag survives recreation, so a configuration change does not launch the detector a
        // second time while the recreated launcher still receives the result.
        val alreadyInitialized =
            savedInstanceState?.getBoolean("DD_INITIALIZED", false) ?: false

        if (!alreadyInitialized) {
            val intent =
                Intent(this, DocumentDetectorActivity::class.java).apply {
                    // The builder created from the parsed config is what the detector activity
                    // receives as its extra.
                    putExtra(
                        ud.a_2.a(-29279196325362L),
                        CafDocumentDetectorBuilder.createBuilder(this@CafDDActivity, config)
                    )
                }
            resultLauncher.launch(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written on every save, so any recreated instance skips the launch in onCreate.
        outState.putBoolean("DD_INITIALIZED", true)
    }
}
