package layout

// Places children along a horizontal axis.
interface HorizontalArrangement
