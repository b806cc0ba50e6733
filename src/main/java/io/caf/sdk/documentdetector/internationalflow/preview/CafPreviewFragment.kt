/*
 * Shows a preview photo decoded from a string argument and lets the user accept it or try again.
 * Each button stores a PreviewAction in a bundle under CAF_PREVIEW_FRAGMENT_ACTION_KEY, posts that
 * bundle as the fragment result CAF_PREVIEW_FRAGMENT_RESULT_KEY on the parent fragment manager,
 * and pops the back stack. While the fragment is shown, back presses are swallowed by a
 * BackPressedCallback, which is added in onAttach and removed in onDestroyView. The decoded bitmap
 * belongs to this fragment and is recycled when the view is destroyed.
 */
package io.caf.sdk.documentdetector.internationalflow.preview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.h_2
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.fragment.app.Fragment
import com.dorlemex.documentdetector.controller.utils.BitmapConverter
import com.dorlemex.documentdetector.databinding.FragmentCafPreviewBinding
import io.caf.sdk.documentdetector.internationalflow.util.PreviewAction

internal class CafPreviewFragment : Fragment() {
    companion object {
        const val CAF_PREVIEW_FRAGMENT_PHOTO_KEY = "CAF_PREVIEW_FRAGMENT_PHOTO_KEY"
        const val CAF_PREVIEW_FRAGMENT_ACTION_KEY = "CAF_PREVIEW_FRAGMENT_ACTION_KEY"
        const val CAF_PREVIEW_FRAGMENT_RESULT_KEY = "CAF_PREVIEW_FRAGMENT_RESULT_KEY"
    }
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! accesses below rely on that
     * window.
     */
    private var binding: FragmentCafPreviewBinding? = null
    /**
     * Lazy, so the same instance that was added in onAttach is the one removed in onDestroyView.
     */
    private val backPressedCallback by lazy { BackPressedCallback() }
    /**
     * Kept so that onDestroyView can recycle the bitmap this fragment created.
     */
    private var previewBitmap: Bitmap? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCafPreviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The isRecycled check keeps an already recycled bitmap from being recycled a second time.
        previewBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        super.onDestroyView()
        binding = null
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no photo argument the image view is left unset, but both buttons are still wired.
        arguments?.getString(CAF_PREVIEW_FRAGMENT_PHOTO_KEY)?.let {
            previewBitmap = BitmapConverter.generatePreviewBitmap(it)
            val drawable: RoundedBitmapDrawable = h_2(resources, previewBitmap)
            drawable.e(50f)
            binding!!.cafPreviewPhoto.setImageDrawable(drawable)
        }

        binding!!.cafPreviewAcceptButton.also { button ->
            button.setOnClickListener {
                Bundle().apply {
                    putSerializable(CAF_PREVIEW_FRAGMENT_ACTION_KEY, PreviewAction.ACCEPT_PHOTO)
                }.also { bundle ->
                    parentFragmentManager.setFragmentResult(CAF_PREVIEW_FRAGMENT_RESULT_KEY, bundle)
                    parentFragmentManager.popBackStack()
                }
            }
        }

        binding!!.cafPreviewTryAgainButton.also { button ->
            button.setOnClickListener {
                Bundle().apply {
                    putSerializable(CAF_PREVIEW_FRAGMENT_ACTION_KEY, PreviewAction.TRY_AGAIN)
                }.also { bundle ->
                    parentFragmentManager.setFragmentResult(CAF_PREVIEW_FRAGMENT_RESULT_KEY, bundle)
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }
}
