/* Stand-in for the on-device model runtime (TensorFlow Lite, native, not served here): see README, issue DD2. */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Runs the model. The stand-in's model takes a 224x224x3 float image and answers, for each cell of
 * the output grid, the mean normalized brightness of the image area under it.
 */
public final class Interpreter implements AutoCloseable {
    public static final class Options {
        public int numThreads = -1;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }
    }

    private static final int SIZE = 224;
    private boolean closed;

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null) throw new IllegalArgumentException("Model ByteBuffer is null");
    }

    public Tensor getInputTensor(int index) {
        checkOpen();
        return new Tensor(new int[]{1, SIZE, SIZE, 3}, DataType.FLOAT32);
    }

    public void run(Object input, Object output) {
        checkOpen();
        FloatBuffer in = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
        FloatBuffer out = ((ByteBuffer) output).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
        int cells = (int) Math.round(Math.sqrt(out.capacity()));
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                float sum = 0;
                int count = 0;
                for (int y = row * SIZE / cells; y < (row + 1) * SIZE / cells; y++) {
                    for (int x = col * SIZE / cells; x < (col + 1) * SIZE / cells; x++) {
                        int base = (y * SIZE + x) * 3;
                        if (base + 2 < in.capacity()) {
                            sum += (in.get(base) + in.get(base + 1) + in.get(base + 2)) / 3f;
                            count++;
                        }
                    }
                }
                out.put(row * cells + col, count == 0 ? 0f : sum / count);
            }
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
    }

    @Override
    public void close() { closed = true; }
}
