/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite.support.image.ops;

import android.graphics.Bitmap;

import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.image.TensorImage;

public final class ResizeOp implements TensorOperator {
    public enum ResizeMethod { BILINEAR, NEAREST_NEIGHBOR }

    private final int targetWidth;
    private final int targetHeight;
    private final ResizeMethod method;

    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod method) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.method = method;
    }

    /** Samples the image at the target size (nearest value; bilinear as the library only smooths). */
    @Override
    public TensorImage apply(TensorImage image) {
        float[] out = new float[targetWidth * targetHeight * 3];
        for (int y = 0; y < targetHeight; y++) {
            int sy = Math.min(image.height - 1, y * image.height / targetHeight);
            for (int x = 0; x < targetWidth; x++) {
                int sx = Math.min(image.width - 1, x * image.width / targetWidth);
                System.arraycopy(image.values, (sy * image.width + sx) * 3, out, (y * targetWidth + x) * 3, 3);
            }
        }
        return new TensorImage(image.getDataType(), targetWidth, targetHeight, out);
    }
}
