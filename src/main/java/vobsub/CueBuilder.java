package vobsub;

import android.graphics.Rect;
import bits.BitReader;
import java.util.Arrays;

/**
 * The state of a VobSub subpicture being decoded: the header's palette and plane, and the packet's
 * colors, box and RLE data offsets.
 */
public final class CueBuilder {
    public final int[] colors = new int[4];
    public int[] palette;
    public boolean hasPlane;
    public int planeWidth;
    public int planeHeight;
    public boolean hasColors;
    public Rect boundingBox;
    public int dataOffset0 = -1;
    public int dataOffset1 = -1;

    public static int getColor(int index, int[] palette) {
        return index < palette.length ? palette[index] : palette[0];
    }

    /** The color with the 4-bit alpha spread over 8 bits. */
    public static int setAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha * 17) << 24);
    }

    /**
     * Decodes the run-length coded lines of one field (the even lines, or the odd ones) into
     * pixels, as the colors of the four color indices.
     */
    public void parseRleData(BitReader bitReader, boolean evenInterlace, Rect boundingBox, int[] pixels) {
        int width = boundingBox.width();
        int height = boundingBox.height();
        int x = 0;
        int y = evenInterlace ? 0 : 1;
        int outIndex = y * width;
        int[] run = new int[2];
        while (true) {
            parseRun(bitReader, width, run);
            int length = Math.min(run[1], width - x);
            if (length > 0) {
                Arrays.fill(pixels, outIndex, outIndex + length, colors[run[0]]);
                outIndex += length;
                x += length;
            }
            if (x >= width) {
                y += 2;
                if (y >= height) {
                    break;
                }
                x = 0;
                outIndex = y * width;
                bitReader.byteAlign();
            }
        }
    }

    /** One run: its color index into run[0] and its length into run[1]; a coded length of 0 fills the line. */
    private static void parseRun(BitReader bitReader, int width, int[] run) {
        int value = 0;
        for (int bits = 1; value < bits && bits <= 0x40; bits <<= 2) {
            if (bitReader.bitsLeft() < 4) {
                run[0] = 0;
                run[1] = width;
                return;
            }
            value = (value << 4) | bitReader.readBits(4);
        }
        run[0] = value & 3;
        run[1] = value < 4 ? width : value >> 2;
    }
}
