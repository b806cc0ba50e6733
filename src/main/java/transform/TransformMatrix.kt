package transform

/** A 3x3 transform, row by row. */
class TransformMatrix(val values: FloatArray)
