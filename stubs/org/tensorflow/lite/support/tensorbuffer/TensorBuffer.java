/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.tensorbuffer;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TensorBuffer {
    private final int[] shape;
    private final ByteBuffer buffer;

    private TensorBuffer(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dim : shape) size *= dim;
        buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder());
    }

    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) { return new TensorBuffer(shape.clone()); }

    public ByteBuffer getBuffer() { return buffer; }

    public int[] getShape() { return shape.clone(); }

    public float[] getFloatArray() {
        float[] values = new float[buffer.capacity() / 4];
        buffer.duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer().get(values);
        return values;
    }
}
