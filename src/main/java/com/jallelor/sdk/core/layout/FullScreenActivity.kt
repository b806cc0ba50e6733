/*
 * Sets up the capture screen around the session in JalleLor.session. onCreate checks that session
 * first, styles every view from the session's options, and then hands the prompt view and the
 * RendererView to the session. It then waits on the session's state flow so the screen finishes by
 * itself. onDestroy takes both views back from the session, so the session does not keep a
 * destroyed screen's views.
 */
package com.jallelor.sdk.core.layout

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.session2.LivenessSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The capture screen the running session shows: the camera's preview (its RendererView is the
 * session's preview controller), the oval, the header with the title and the close button, and the
 * session's prompts, all as the session's options set them. The close button cancels the session
 * (Canceled(USER)); the screen finishes once the session reaches a final state (at Success, the oval
 * first takes its completed colour).
 */
class FullScreenActivity : AppCompatActivity() {
    /**
     * Kept so onDestroy detaches from the same session; it stays null when onCreate finished
     * early, and then onDestroy does nothing.
     */
    private var session: LivenessSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = JalleLor.session as? LivenessSession
        // With no session, or one that has already ended, the screen closes before any view is
        // inflated, so nothing is attached to a session that will never use it.
        if (session == null || session.state.value.isFinal) {
            finish()
            return
        }
        this.session = session
        val options = session.options
        // FLAG_SECURE keeps the window out of screenshots and out of non-secure displays unless
        // the options allow screenshots.
        if (!options.enableScreenshots) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        val binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.headerContainer.setBackgroundColor(options.headerBackgroundColor)
        binding.titleText.text = options.title
        binding.titleText.setTextColor(options.titleTextColor)
        show(binding.closeButton, options.closeButton.icon)
        binding.closeButton.setColorFilter(options.closeButton.colorTint)
        options.logo?.let { show(binding.logoImage, it) }
        binding.hovalView.strokeColor = options.livenessAssurance.ovalStrokeColor
        binding.hovalView.surroundColor = options.surroundColor
        binding.promptText.setTextColor(options.promptTextColor)
        binding.promptText.background = GradientDrawable().apply {
            setColor(options.promptBackgroundColor)
            // 16 dp converted to pixels: at density 2.0 the corners get a radius of 32 px.
            if (options.promptRoundedCorners) cornerRadius = 16 * resources.displayMetrics.density
        }
        options.font?.let {
            binding.promptText.typeface = when (it) {
                is JalleLor.Options.Font.ResourceFont -> ResourcesCompat.getFont(this, it.pathID)
                is JalleLor.Options.Font.PathFont -> Typeface.createFromFile(it.path)
            }
        }

        // The prompt the handler already holds is shown first; once the view is handed over, later
        // prompts can reach it.
        binding.promptText.text = session.ui.prompt
        session.ui.promptView = binding.promptText
        session.showPreview(binding.rendererView)
        // Goes through the session's moveTo, so a tap after the session has ended changes nothing.
        binding.closeButton.setOnClickListener { session.onStateChanged(JalleLor.State.Canceled(JalleLor.Canceler.USER)) }
        lifecycleScope.launch {
            // first suspends until a final state, or returns at once if one is already set.
            // lifecycleScope cancels this wait when the screen is destroyed.
            if (session.state.first { it.isFinal } is JalleLor.State.Success) {
                binding.hovalView.strokeColor = options.livenessAssurance.completedOvalStrokeColor
            }
            finish()
        }
    }

    override fun onDestroy() {
        session?.let {
            // Both references are cleared so the session stops writing prompts to, and fitting the
            // preview of, views that are gone.
            it.ui.promptView = null
            it.showPreview(null)
        }
        super.onDestroy()
    }

    /**
     * Sets the image by the icon's kind: a resource ID, a drawable or a bitmap.
     */
    private fun show(view: ImageView, icon: JalleLor.Options.Icon) = when (icon) {
        is JalleLor.Options.Icon.ResourceIcon -> view.setImageResource(icon.imageID)
        is JalleLor.Options.Icon.DrawableIcon -> view.setImageDrawable(icon.imageDrawable)
        is JalleLor.Options.Icon.BitmapIcon -> view.setImageBitmap(icon.imageBitmap)
    }
}
