package scrolling

// What a list shows when it is scrolled past an end.
interface OverscrollEffect
