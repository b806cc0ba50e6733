/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite;

public final class Tensor {
    private final int[] shape;
    private final DataType dataType;

    public Tensor(int[] shape, DataType dataType) {
        this.shape = shape;
        this.dataType = dataType;
    }

    public int[] shape() { return shape.clone(); }

    public DataType dataType() { return dataType; }
}
