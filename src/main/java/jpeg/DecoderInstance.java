package jpeg;

import androidx.exifinterface.media.ExifInterface;

import id.StartupType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** Writes EXIF data into JPEG bytes, with AndroidX's ExifInterface. */
public final class DecoderInstance {
    public final int flags;
    /** The byte order of the EXIF data written. */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public DecoderInstance(int flags) {
        this.flags = flags;
    }

    /** Writes {@code jpeg} to {@code out} with its EXIF Orientation tag set to {@code orientation}. */
    public void setOrientationIntoSameJpeg(byte[] jpeg, OutputStream out, StartupType orientation) throws IOException {
        File file = File.createTempFile("orientation", ".jpg");
        try {
            try (FileOutputStream write = new FileOutputStream(file)) {
                write.write(jpeg);
            }
            ExifInterface exif = new ExifInterface(file);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation.value));
            exif.saveAttributes();
            out.write(Files.readAllBytes(file.toPath()));
        } finally {
            file.delete();
        }
    }
}
