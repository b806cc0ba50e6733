/*
 * Shows a retry screen with a title, description and button text taken from intent extras that
 * createArguments builds and createIntent attaches. createArguments and onCreate share three
 * decrypted keys. A missing value keeps the layout's default text. Pressing the button hides the
 * overlay and finishes with RESULT_CANCELED, returning the launch intent.
 */
package com.dorlemex.documentdetector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorlemex.documentdetector.controller.utils.DetectOverlay
import com.dorlemex.documentdetector.databinding.ActivityRetryBinding
import strings.StringDecryptor

class RetryActivity : AppCompatActivity() {
    /**
     * Nullable so onDestroy can release the views; any !! access after that throws.
     */
    var binding: ActivityRetryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetryBinding.inflate(layoutInflater)
            .also { binding ->
                setContentView(binding.root)
            }
        // extras may be null, and each value read as null leaves its view unchanged.
        with(intent.extras) {
            val title = this?.getString(StringDecryptor.decrypt(-2384111117810L))
            val description = this?.getString(StringDecryptor.decrypt(-2439945692658L))
            val textButton = this?.getString(StringDecryptor.decrypt(-2521550071282L))

            title?.let { binding!!.cafTitleView.setText(it) }
            description?.let { binding!!.cafDescriptionView.setText(it) }
            textButton?.let { binding!!.btRetry.setButtonText(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume, replacing the previous one.
        binding!!.btRetry.setButtonOnClickListener {
            DetectOverlay.applyHideOverlay(window)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, args: Bundle): Intent {
            return Intent(context, RetryActivity::class.java).apply {
                putExtras(args)
            }
        }

        @JvmStatic
        fun createArguments(title: String? = null, description: String? = null, textButton: String? = null): Bundle {
            return Bundle().apply {
                putString(StringDecryptor.decrypt(-2384111117810L), title)
                putString(StringDecryptor.decrypt(-2439945692658L), description)
                putString(StringDecryptor.decrypt(-2521550071282L), textButton)
            }
        }
    }
}
