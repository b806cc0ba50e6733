package app.widget

/** Whose data a Sportradar widget shows; [value] is the name the widget loader takes. */
enum class WidgetProvider(val value: String) {
    BETRADAR("betradar"),
}
