/*
 * Hosts the capture flow. On first creation it reads the FlowConfiguration passed as a
 * serializable extra and passes it, under the same key, to a CafCaptureFragment placed in the
 * activity's container. requestedIntent builds the launching intent and puts that extra in place.
 * When the activity ends for good, it resets the shared callback in
 * DocumentDetectorSdkCallbackHolder.
 */
package io.caf.sdk.documentdetector.internationalflow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.databinding.ActivityCafInternationalFlowDocumentDetectorBinding
import io.caf.sdk.documentdetector.internationalflow.capture.CafCaptureFragment
import io.caf.sdk.documentdetector.internationalflow.core.DocumentDetectorSdkCallbackHolder
import io.caf.sdk.documentdetector.internationalflow.flow.FlowConfiguration

class CafInternationalFlowDocumentDetectorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityCafInternationalFlowDocumentDetectorBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                val configuration = intent?.let {
                    // From API 33 the typed overload is used. Older versions use the untyped call
                    // with a safe cast, so an extra of another type becomes null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra("CONFIGURATION_KEY", FlowConfiguration::class.java)
                    } else {
                        it.getSerializableExtra("CONFIGURATION_KEY") as? FlowConfiguration
                    }
                } ?: throw IllegalArgumentException(getString(R.string.error_configuration_not_found))
                add(
                    R.id.caf_international_flow_fragment_container,
                    CafCaptureFragment::class.java,
                    bundleOf("CONFIGURATION_KEY" to configuration)
                )
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared callback, unless the activity is being recreated for a configuration
        // change, so the holder keeps no reference past this activity.
        if (!isChangingConfigurations) {
            DocumentDetectorSdkCallbackHolder.callback = null
        }
        super.onDestroy()
    }

    companion object {
        fun requestedIntent(
            context: Context,
            flowConfiguration: FlowConfiguration
        ): Intent {
            return Intent(
                context,
                CafInternationalFlowDocumentDetectorActivity::class.java
            ).apply {
                // NEW_TASK lets a non-activity context start it. NO_HISTORY keeps it off the back
                // stack once the user leaves it.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("CONFIGURATION_KEY", flowConfiguration)
            }
        }
    }
}
