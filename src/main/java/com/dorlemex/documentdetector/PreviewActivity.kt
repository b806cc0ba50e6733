/*
 * Shows a captured image for review, with accept and retry buttons, using a DocumentDetector from
 * the launch intent for theme, colors and labels. newIntent stores the image path and the
 * DocumentDetector under the same decrypted keys that the lazy properties read back. onCreate
 * applies the theme, styles the views and wires the buttons. onResume decodes the image off the
 * main thread and shows it with rounded corners, and onDestroy recycles that bitmap. Each button
 * hides the overlay, logs an analytics event, returns the launch intent as the result and
 * finishes.
 */
package com.dorlemex.documentdetector

import analytics.AnalyticsEventData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.lifecycleScope
import com.dorlemex.documentdetector.controller.utils.BitmapConverter
import com.dorlemex.documentdetector.controller.utils.DetectOverlay
import com.dorlemex.documentdetector.databinding.ActivityPreviewDocumentDetectorBinding
import com.dorlemex.documentdetector.di.DocumentDetectorAnalytics
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.input.PreviewSettings
import com.dorlemex.documentdetector.util.applyBackground
import com.dorlemex.documentdetector.util.applyContent
import com.dorlemex.documentdetector.util.applyPrimary
import com.dorlemex.documentdetector.util.applySecondary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecryptor

class PreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityPreviewDocumentDetectorBinding
    /**
     * Kept only so onDestroy can recycle the last bitmap shown; it stays null until the first load
     * in onResume finishes.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * Lazy without locking because only main-thread lifecycle methods read it; if the extra is
     * absent, onResume loads no image.
     */
    private val imagePath by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(StringDecryptor.decrypt(-2092053341682L))
    }

    /**
     * API 33 and up use the typed lookup and older versions the deprecated untyped one; the as?
     * cast turns a missing or wrong-typed extra into null, which skips all styling and custom
     * labels.
     */
    private val sdkParam by lazy(LazyThreadSafetyMode.NONE) {
        val key = StringDecryptor.decrypt(-2023333864946L)
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(key, DocumentDetector::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(key)
        } as? DocumentDetector
    }

    private val styleId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // With no DocumentDetector the theme id falls back to 0.
        sdkParam?.styleId ?: 0
    }

    private val previewSettings: PreviewSettings? by lazy(LazyThreadSafetyMode.NONE) {
        sdkParam?.previewSettings
    }

    private val colorConfiguration by lazy(LazyThreadSafetyMode.NONE) {
        sdkParam?.colorConfiguration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation, or the views would not pick
        // it up.
        setTheme(styleId)
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewDocumentDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touches on these buttons are dropped while another window covers them.
        binding.acceptButton.filterTouchesWhenObscured = true
        binding.bTryAgain.filterTouchesWhenObscured = true

        colorConfiguration?.run {
            binding.root.applyBackground(this)
            binding.acceptButton.apply {
                applyPrimary(this@run)
                applySecondary(this@run)
            }
            binding.tvTitle.applyContent(this)
            binding.tvSubTitle.applyContent(this)
            binding.bTryAgain.applyContent(this)
        }

        // Each label is resolved from the settings with this activity as the Context, replacing
        // the layout's default text.
        previewSettings?.run {
            binding.tvTitle.text = getTitle(this@PreviewActivity)
            binding.tvSubTitle.text = getSubtitle(this@PreviewActivity)
            binding.acceptButton.text = getConfirmLabel(this@PreviewActivity)
            binding.bTryAgain.text = getRetryLabel(this@PreviewActivity)
        }

        setupButtons()
    }

    override fun onDestroy() {
        // The isRecycled check prevents a second recycle, and the drawable is then cleared so the
        // view no longer refers to the freed bitmap.
        previewBitmap
            ?.takeIf { !it.isRecycled }
            ?.recycle()
        binding.photoImageView.setImageDrawable(null)
        super.onDestroy()
    }

    private fun setupButtons() {
        binding.bTryAgain.setOnClickListener {
            DetectOverlay.applyHideOverlay(window)
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.PREVIEW_SCREEN_RETRY_CLICKED)
            // The original intent is returned, so the caller gets the image path and
            // DocumentDetector back; CANCELED signals a retake.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        binding.acceptButton.setOnClickListener {
            DetectOverlay.applyHideOverlay(window)
            DocumentDetectorAnalytics.logEvent(AnalyticsEventData.PREVIEW_ACCEPTED)
            // OK signals that the user accepted this image.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the bitmap is regenerated each time. The coroutine is tied
        // to lifecycleScope and is cancelled when the activity is destroyed.
        imagePath?.run {
            lifecycleScope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    BitmapConverter.generatePreviewBitmap(this@run)
                }
                binding.photoImageView.setImageDrawable(
                    RoundedBitmapDrawableFactory
                        .create(resources, bitmap)
                        .apply {
                            // The corner radius is in pixels, so its visual size varies with
                            // screen density.
                            cornerRadius = 50f
                        }
                )
                previewBitmap = bitmap
            }
        }
    }

    override fun onStart() {
        super.onStart()
        DocumentDetectorAnalytics.logEvent(AnalyticsEventData.PREVIEW_SCREEN_OPENED)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, imagePath: String, sdkParam: DocumentDetector): Intent {
            return Intent(context, PreviewActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt(-2092053341682L), imagePath)
                putExtra(StringDecryptor.decrypt(-2023333864946L), sdkParam)
            }
        }
    }
}
