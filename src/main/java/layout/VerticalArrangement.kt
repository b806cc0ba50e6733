package layout

// Places children along a vertical axis.
interface VerticalArrangement
