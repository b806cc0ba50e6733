package app.lambdas

/** An outlined field's label cut-out: its inset on each side, in dp. */
object OutlineDefaults {
    @JvmField val horizontalPadding = 4f
}
