package styledtext

/** A text style, provided to the text composed inside it. */
class TextStyleSpec
