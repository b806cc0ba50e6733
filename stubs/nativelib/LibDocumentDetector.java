/* Stand-in for the document detector's native library (libDocumentDetector, reached through JNI as
 * JniHelper.check; native code, not here): see README, issue DD2. Robolectric binds it in the JNI
 * method's place (src/test/resources/robolectric.properties names it). */
package nativelib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Reads the model's output map (one document score per cell, over the whole frame) and tells where
 * the document stands: the IaHelper code of what the user has to do, or 99 when the frame can be
 * taken.
 */
@Implements(className = "com.dorlemex.documentdetector.controller.utils.JniHelper", isInAndroidSdk = false)
public class LibDocumentDetector {
    private static final int SCAN_A_DOCUMENT = 0;
    private static final int GET_CLOSER = 1;
    private static final int CENTRALIZE = 2;
    private static final int MOVE_AWAY = 3;
    private static final int ALIGN_THE_DOCUMENT = 4;
    private static final int TURN_DOCUMENT_90_DEGREES = 5;
    private static final int CAPTURED = 99;

    /** A cell above this score is document. */
    private static final float DOCUMENT_SCORE = 0.5f;
    /** Fewer document cells than this share of the map: no document. */
    private static final float MIN_FOUND = 0.02f;
    /** A document box under this share of the map is too far. */
    private static final float MIN_AREA = 0.25f;
    /** The box's centre may be off the map's centre by this share of the map. */
    private static final float MAX_OFFSET = 0.1f;
    /** A straight document fills this share of its box at least. */
    private static final float MIN_FILL = 0.85f;

    @Implementation
    protected static int check(int numRows, int numCols, int imageWidth, int imageHeight, float[] matrixModel) {
        int top = numRows, bottom = -1, left = numCols, right = -1, found = 0;
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
                if (matrixModel[row * numCols + col] > DOCUMENT_SCORE) {
                    found++;
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row);
                    left = Math.min(left, col);
                    right = Math.max(right, col);
                }
            }
        }
        float cells = (float) numRows * numCols;
        if (found < MIN_FOUND * cells) return SCAN_A_DOCUMENT;
        if (top == 0 || left == 0 || bottom == numRows - 1 || right == numCols - 1) return MOVE_AWAY;
        int boxRows = bottom - top + 1;
        int boxCols = right - left + 1;
        if (boxRows * boxCols < MIN_AREA * cells) return GET_CLOSER;
        if (Math.abs((top + bottom + 1) / 2f - numRows / 2f) > MAX_OFFSET * numRows
                || Math.abs((left + right + 1) / 2f - numCols / 2f) > MAX_OFFSET * numCols) {
            return CENTRALIZE;
        }
        if (found < MIN_FILL * boxRows * boxCols) return ALIGN_THE_DOCUMENT;
        // The map is square whatever the frame: the box's sides in pixels tell its orientation,
        // which has to follow the frame's.
        float boxWidth = (float) boxCols * imageWidth / numCols;
        float boxHeight = (float) boxRows * imageHeight / numRows;
        if ((boxWidth > boxHeight) != (imageWidth > imageHeight)) return TURN_DOCUMENT_90_DEGREES;
        return CAPTURED;
    }
}
