/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** An RGB image as width*height*3 values. */
public final class TensorImage {
    private final DataType dataType;
    public int width;
    public int height;
    public float[] values = new float[0];
    Bitmap bitmap;

    public TensorImage(DataType dataType) { this.dataType = dataType; }

    public TensorImage(DataType dataType, int width, int height, float[] values) {
        this.dataType = dataType;
        this.width = width;
        this.height = height;
        this.values = values;
    }

    public DataType getDataType() { return dataType; }

    public void load(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        values = new float[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            values[i * 3] = (pixels[i] >> 16) & 0xff;
            values[i * 3 + 1] = (pixels[i] >> 8) & 0xff;
            values[i * 3 + 2] = pixels[i] & 0xff;
        }
    }

    public ByteBuffer getBuffer() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
        for (float value : values) buffer.putFloat(value);
        buffer.rewind();
        return buffer;
    }
}
