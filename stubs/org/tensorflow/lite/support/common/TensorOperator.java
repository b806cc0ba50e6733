/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.common;

import org.tensorflow.lite.support.image.TensorImage;

public interface TensorOperator {
    TensorImage apply(TensorImage image);
}
