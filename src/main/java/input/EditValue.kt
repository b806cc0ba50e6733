package input

/** A text field's value: its text and its selection. */
data class EditValue(val text: String, val selection: Long)
