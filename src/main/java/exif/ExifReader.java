package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/** The EXIF reader the document detector opens on an image file: AndroidX's ExifInterface. */
public class ExifReader extends ExifInterface {

    public ExifReader(String path) throws IOException {
        super(path);
    }

    /** The tag's value as an int, or {@code defaultValue} when the tag is missing. */
    public int readIntAttribute(int defaultValue, String tag) {
        return getAttributeInt(tag, defaultValue);
    }
}
