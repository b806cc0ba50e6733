package com.dorlemex.documentdetector.input;

/** The file types the upload mode accepts, each with its MIME type. */
public enum FileFormat {
    PDF("application/pdf"),
    JPG("image/jpg"),
    JPEG("image/jpeg"),
    PNG("image/png"),
    HEIF("image/heif");

    private final String mimeType;

    FileFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
