/* Stand-in for TensorFlow Lite's native runtime (org.tensorflow:tensorflow-lite: its Interpreter runs the model in a
   JNI library built for Android's ABIs, which the JVM here cannot load). The support classes and the API types
   (DataType, Tensor, InterpreterApi.Options) are the served ones. See README, issue DD2. */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Runs the model. The stand-in's model takes a 224x224x3 float image and answers, for each cell of
 * the output grid, the mean normalized brightness of the image area under it.
 */
public final class Interpreter implements AutoCloseable {
    public static class Options extends InterpreterApi.Options {
        @Override
        public Options setNumThreads(int numThreads) {
            super.setNumThreads(numThreads);
            return this;
        }
    }

    private static final int SIZE = 224;
    private static final int[] INPUT_SHAPE = {1, SIZE, SIZE, 3};
    private boolean closed;

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null) throw new IllegalArgumentException("Model ByteBuffer is null");
    }

    public Tensor getInputTensor(int index) {
        checkOpen();
        if (index != 0) throw new IllegalArgumentException("Invalid input Tensor index: " + index);
        return new InputTensor();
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

    /** The model's one input: a float image of INPUT_SHAPE, not quantized; the stand-in keeps no tensor data. */
    private static final class InputTensor implements Tensor {
        @Override public DataType dataType() { return DataType.FLOAT32; }
        @Override public int numDimensions() { return INPUT_SHAPE.length; }
        @Override public int numBytes() { return numElements() * dataType().byteSize(); }
        @Override public int numElements() { return SIZE * SIZE * 3; }
        @Override public int[] shape() { return INPUT_SHAPE.clone(); }
        @Override public int[] shapeSignature() { return shape(); }
        @Override public int index() { return 0; }
        @Override public String name() { throw new UnsupportedOperationException("the stand-in's model names no tensors"); }
        @Override public QuantizationParams quantizationParams() { return new QuantizationParams(0f, 0); }
        @Override public ByteBuffer asReadOnlyBuffer() { throw new UnsupportedOperationException("the stand-in keeps no tensor data"); }
    }
}
