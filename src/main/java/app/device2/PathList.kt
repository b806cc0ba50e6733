package app.device2

/** The file paths whose existence is reported, made when first read. */
class PathList(val paths: Lazy<List<String>>)
