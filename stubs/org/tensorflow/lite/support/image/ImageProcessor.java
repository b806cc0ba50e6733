/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.image;

import org.tensorflow.lite.support.common.TensorOperator;

import java.util.ArrayList;
import java.util.List;

public final class ImageProcessor {
    public static final class Builder {
        private final List<TensorOperator> operators = new ArrayList<>();

        public Builder add(TensorOperator operator) {
            operators.add(operator);
            return this;
        }

        public ImageProcessor build() { return new ImageProcessor(operators); }
    }

    private final List<TensorOperator> operators;

    private ImageProcessor(List<TensorOperator> operators) { this.operators = operators; }

    public TensorImage process(TensorImage image) {
        for (TensorOperator operator : operators) image = operator.apply(image);
        return image;
    }
}
