/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import cameraconfig.ImageAnalysisConfig;

import java.util.concurrent.Executor;

/** The analysis use case: the bound camera hands frames to the analyzer on its executor. */
public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(CapturedImage image);
    }

    public final ImageAnalysisConfig config;
    public volatile Analyzer analyzer;
    public volatile Executor executor;

    public ImageAnalysis(ImageAnalysisConfig config) { this.config = config; }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
        executor = null;
    }
}
