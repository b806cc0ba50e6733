package loader

/** The model of an image loaded from a URL. */
class ImageUrl
