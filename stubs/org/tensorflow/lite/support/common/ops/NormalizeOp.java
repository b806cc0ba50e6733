/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.common.ops;

import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.image.TensorImage;

/** (value - mean) / stddev on every channel value. */
public final class NormalizeOp implements TensorOperator {
    private final float mean;
    private final float stddev;

    public NormalizeOp(float mean, float stddev) {
        this.mean = mean;
        this.stddev = stddev;
    }

    @Override
    public TensorImage apply(TensorImage image) {
        float[] values = image.values.clone();
        for (int i = 0; i < values.length; i++) values[i] = (values[i] - mean) / stddev;
        return new TensorImage(image.getDataType(), image.width, image.height, values);
    }
}
