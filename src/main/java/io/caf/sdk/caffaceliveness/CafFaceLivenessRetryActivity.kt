/*
 * Shows a retry screen with an error message and optional colours, and lets the user start a retry
 * from it. A caller builds the launch intent with requestIntent, which packs three extras: a
 * broadcast PendingIntent aimed at RetryReceiver in the same package, the message, and the colour
 * configuration. The activity reads those extras lazily on first use and applies the colours and
 * text on every resume. Pressing either the retry button or back fires the PendingIntent and then
 * finishes the activity. The binding exists only between onCreate and onDestroy.
 */
package io.caf.sdk.caffaceliveness

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import io.caf.sdk.caffaceliveness.databinding.ActivityCafFacelivenessRetryBinding
import io.caf.sdk.common.androidshared.util.CafDebugMode
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.util.convertStringColorToColor

internal class CafFaceLivenessRetryActivity : AppCompatActivity() {
    private var _binding: ActivityCafFacelivenessRetryBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private val cafDebugMode: CafDebugMode? by lazy {
        CafDebugMode.instance
    }
    private val colorConfig: CafColorConfiguration? by lazy {
        getCafColorConfig()
    }
    /**
     * Read once from the extras. It stays null if the launch intent carried no pending intent, and
     * sending then does nothing.
     */
    private val retryPendingIntent: PendingIntent? by lazy {
        getPendingIntent()
    }

    private fun configColors() {
        colorConfig?.backgroundColor?.let { backgroundColor ->
            binding.root.setBackgroundColor(backgroundColor.convertStringColorToColor())
        }
        // Both views receive the configuration even when it is null, so their own null handling
        // applies.
        binding.btRetry.setColorConfiguration(colorConfig)
        binding.cafTitleView.setColorConfiguration(colorConfig)
    }

    private fun configText() {
        // Without a message extra, the title keeps the layout's default text.
        intent.getStringExtra(ERROR_MESSAGE)?.let { message ->
            binding.cafTitleView.setText(message)
        }
    }

    private fun customizeLayout() {
        configColors()
        configText()
    }

    private fun getCafColorConfig(): CafColorConfiguration? {
        // API 33 added the typed getParcelableExtra overload, and older versions fall back to the
        // untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(FL_CONFIG, CafColorConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(FL_CONFIG)
        }
    }

    private fun getPendingIntent(): PendingIntent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(RETRY_PENDING, PendingIntent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(RETRY_PENDING)
        }
    }

    private fun sendRetryEvent() {
        // Send retry event
        cafDebugMode?.log("[CafFaceLivenessRetryActivity] - Send retry event")
        try {
            // Fires the broadcast to RetryReceiver. A cancelled PendingIntent is only logged, so
            // the callers still finish the screen afterwards.
            retryPendingIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            cafDebugMode?.log("[CafFaceLivenessRetryActivity] - PendingIntent was cancelled: ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cafDebugMode?.log("[CafFaceLivenessRetryActivity] - Create Activity")

        _binding = ActivityCafFacelivenessRetryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On back press, send the retry event before closing
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cafDebugMode?.log("[CafFaceLivenessRetryActivity] - OnBackPressed")
                sendRetryEvent()
                finish()
            }
        }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroy() {
        super.onDestroy()

        cafDebugMode?.log("[CafFaceLivenessRetryActivity] - Destroy Activity")

        // Releases the view binding, and any later access through binding throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the colours and text are reapplied each time the screen returns
        // to the foreground.
        customizeLayout()

        cafDebugMode?.log("[CafFaceLivenessRetryActivity] - Resume Activity")

        // Retry does the same as back press: it sends the event and then closes the screen.
        binding.btRetry.setButtonOnClickListener {
            cafDebugMode?.log("[CafFaceLivenessRetryActivity] - Retry button pressed")
            sendRetryEvent()
            finish()
        }
    }

    companion object {
        private const val RETRY_PENDING = "RETRY_PENDING"
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        private const val FL_CONFIG = "FL_CONFIG"
        /**
         * Because the request code is fixed and the broadcast intent is always equal, every call
         * to requestIntent resolves to the same PendingIntent, which FLAG_UPDATE_CURRENT keeps
         * rather than creating a new one.
         */
        private const val REQUEST_CODE = 10000
        private const val PENDING_INTENT_FLAGS =
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        fun requestIntent(
            context: Context,
            configuration: CafColorConfiguration?,
            message: String
        ): Intent {
            CafDebugMode.instance?.log("[requestIntent] - New pending intent for: ${context.packageName}")
            val applicationContext = context.applicationContext
            val retryIntent =
                Intent(RetryReceiver.ACTION_RETRY).apply { `package` = context.packageName }
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                REQUEST_CODE,
                retryIntent,
                PENDING_INTENT_FLAGS
            )
            return Intent(context, CafFaceLivenessRetryActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK // Allows starting from a non-activity context
                putExtra(RETRY_PENDING, pendingIntent)
                putExtra(ERROR_MESSAGE, message)
                configuration?.let {
                    // The cast selects the Parcelable overload of putExtra.
                    putExtra(FL_CONFIG, it as android.os.Parcelable)
                }
            }
        }
    }
}
