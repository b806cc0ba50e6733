/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/** The analysis use case. The stand-in camera takes still pictures only: it sends no frames. */
public final class ImageAnalysis extends UseCase {
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public final int outputImageFormat;
    public final int backpressureStrategy;
    public final Size targetResolution;
    public final int targetRotation;
    public volatile Executor executor;
    public volatile Analyzer analyzer;

    ImageAnalysis(Builder builder) {
        outputImageFormat = builder.outputImageFormat;
        backpressureStrategy = builder.backpressureStrategy;
        targetResolution = builder.targetResolution;
        targetRotation = builder.targetRotation;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /**
         * An unset output format and an unset rotation stay 0 in this stub, whereas CameraX
         * defaults to YUV_420_888 and to the display's rotation.
         */
        private int outputImageFormat;
        private int backpressureStrategy;
        private Size targetResolution;
        private int targetRotation;

        public Builder setOutputImageFormat(int format) { outputImageFormat = format; return this; }

        public Builder setBackpressureStrategy(int strategy) { backpressureStrategy = strategy; return this; }

        public Builder setTargetResolution(Size resolution) { targetResolution = resolution; return this; }

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public ImageAnalysis build() { return new ImageAnalysis(this); }
    }
}
