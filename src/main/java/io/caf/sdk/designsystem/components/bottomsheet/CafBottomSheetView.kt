/*
 * Shows a caller-chosen layout inside a fixed bottom-sheet frame, pinned to the bottom of the
 * screen at full width, and lets the user drag it down to close it. newInstance stores the layout
 * id in the fragment arguments. onViewCreated inflates that layout into the frame, passes it to
 * onContentViewCreated, then adds the drag gesture. setButtonClickListener and
 * setColorConfiguration search the current view tree, so they do nothing while the view is still
 * null.
 */
package io.caf.sdk.designsystem.components.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.designsystem.R
import io.caf.sdk.designsystem.components.button.CafPrimaryButtonView
import io.caf.sdk.designsystem.util.convertStringColorToColor

// Bottom sheet com layout de conteúdo personalizado e gesto de arrastar para fechar
class CafBottomSheetView : DialogFragment() {

    companion object {
        /**
         * Keeping the layout id in the arguments Bundle lets the fragment manager restore it when
         * the fragment is recreated.
         */
        private const val ARG_CONTENT_LAYOUT = "content_layout"

        // Método para criar uma instância com layout personalizado
        fun newInstance(@LayoutRes layoutRes: Int): CafBottomSheetView {
            val fragment = CafBottomSheetView()
            val args = Bundle().apply {
                putInt(ARG_CONTENT_LAYOUT, layoutRes)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Screen Y position of the finger at touch down, the base for every drag offset.
     */
    private var initialY = 0f
    private var dragging = false

    /**
     * A plain field, not saved with the arguments, so it must be set before onViewCreated runs,
     * where it is invoked once.
     */
    var onContentViewCreated: ((View) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Define fundo transparente e fechamento ao tocar fora
        val dialog = super.onCreateDialog(savedInstanceState)
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.caf_default_bottom_sheet_layout, container, false)
    }
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.CafBottomSheetAnimation)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configuração do conteúdo principal
        val contentContainer: FrameLayout = view.findViewById(R.id.bottom_sheet_container)

        // Obter o layout do conteúdo a partir dos argumentos
        val contentLayoutRes = arguments?.getInt(ARG_CONTENT_LAYOUT)
            ?: throw IllegalArgumentException("É necessário informar o layout do conteúdo")

        // Inflar o layout do conteúdo
        val contentView = layoutInflater.inflate(contentLayoutRes, contentContainer, false)
        // The content is inflated without attaching it so the container's layout params apply,
        // then it is added by hand.
        contentContainer.addView(contentView)

        // Notifica que o conteúdo foi criado
        onContentViewCreated?.invoke(contentView)

        // Configuração do gesto de arrastar para fechar
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialY = event.rawY
                    dragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // rawY is in screen coordinates, so moving the view with translationY does not
                    // change the measured offset.
                    val deltaY = event.rawY - initialY

                    // Upward moves are ignored, so the sheet never rises above where it rests.
                    if (deltaY > 0) {
                        v.translationY = deltaY
                        dragging = true
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A tap with no downward move leaves dragging false, so release does nothing.
                    if (dragging) {
                        val deltaY = event.rawY - initialY
                        // With integer division, an 800 px view gives a 200 px threshold:
                        // releasing at 250 px dismisses, while 150 px animates back to 0 over 200
                        // ms.
                        if (deltaY > v.height / 4) {
                            dismiss()
                        } else {
                            v.animate().translationY(0f).setDuration(200).start()
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    fun setButtonClickListener(listener: (View) -> Unit) {
        view?.findViewById<CafPrimaryButtonView>(R.id.cafBottomSheetButton)
            ?.setButtonOnClickListener(listener)
    }

    fun setColorConfiguration(colorConfig: CafColorConfiguration?) {
        // Nothing changes, not even the button colors, when the configuration or its background
        // color is null.
        colorConfig?.backgroundColor?.let { backgroundColor ->
            view?.findViewById<LinearLayout>(R.id.caf_bottom_sheet_root)?.let {
                // mutate keeps the tint from spreading to other users of the same drawable state.
                DrawableCompat.setTint(it.background.mutate(), convertStringColorToColor(backgroundColor))
            }

            view?.findViewById<CafPrimaryButtonView>(R.id.cafBottomSheetButton)
                ?.setColorConfiguration(colorConfig)
        }
    }
}
