package app.view

import android.view.View

/** The views of an image slot: its [container], the [imageView] and the [placeholder] shown before it. */
class ImageBinding(val container: View, val imageView: View?, val placeholder: View?)
