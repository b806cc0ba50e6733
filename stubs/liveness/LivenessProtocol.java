// The liveness server's side of the face-capture session's protocol, which the stand-in server
// (LivenessServer) speaks by default. The client sends binary messages whose first byte is the kind:
// 1 start (JSON with the token and the session id), 2 a frame (16-bit width and height, then one
// luminance byte a pixel). The server judges each frame as it comes: too dark or too bright a frame,
// or a frame too different from the one before (movement: the mean per-pixel difference), ends the
// session in failure; a frame without a face in the oval (a middle at least 20 levels brighter than
// the room around it) asks again, and
// after 10 such frames ends in failure; FRAMES_NEEDED good frames in a row end it in success. Each
// answer is a text message: {"state":"processing","progress":p,"message":m}, {"state":"success"},
// {"state":"failure","reason":code} or {"state":"error","code":n,"message":m}.
package liveness;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LivenessProtocol implements LivenessServer.Handler {
    public static final int FRAMES_NEEDED = 5;
    private static final int FACELESS_FRAMES_ALLOWED = 10;
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");

    private final Map<LivenessServer.Connection, Judge> judges = new ConcurrentHashMap<>();

    @Override
    public void onMessage(LivenessServer.Connection connection, LivenessServer.Message message) throws IOException {
        if (message.text || message.data.length == 0) {
            connection.sendText(error(400, "Expected a binary message"));
            return;
        }
        switch (message.data[0]) {
            case 1: {
                Matcher token = TOKEN.matcher(new String(message.data, 1, message.data.length - 1, StandardCharsets.UTF_8));
                if (!token.find() || token.group(1).isEmpty()) {
                    connection.sendText(error(401, "Missing token"));
                    return;
                }
                judges.put(connection, new Judge());
                connection.sendText(processing(0, "Place your face in the oval"));
                return;
            }
            case 2: {
                Judge judge = judges.get(connection);
                if (judge == null) {
                    connection.sendText(error(400, "Frame before start"));
                } else if (!judge.done) {
                    connection.sendText(judge.judge(ByteBuffer.wrap(message.data, 1, message.data.length - 1)));
                }
                return;
            }
            default:
                connection.sendText(error(400, "Unknown message kind " + message.data[0]));
        }
    }

    /** One session's frames so far. */
    private static final class Judge {
        private int[] previous;
        private int good;
        private int faceless;
        private boolean done;

        String judge(ByteBuffer frame) {
            int width = frame.getShort() & 0xffff;
            int height = frame.getShort() & 0xffff;
            int[] luma = new int[width * height];
            long sum = 0, inner = 0, outer = 0, innerCount = 0, moved = 0;
            for (int i = 0; i < luma.length; i++) {
                luma[i] = frame.get() & 0xff;
                sum += luma[i];
                double dx = (i % width - width / 2.0) / (width * 0.3);
                double dy = (i / width - height / 2.0) / (height * 0.3);
                if (dx * dx + dy * dy <= 1.0) {
                    inner += luma[i];
                    innerCount++;
                } else {
                    outer += luma[i];
                }
                if (previous != null && previous.length == luma.length) {
                    moved += Math.abs(luma[i] - previous[i]);
                }
            }
            int pixels = Math.max(1, luma.length);
            long mean = sum / pixels;
            boolean movedTooMuch = previous != null && moved / pixels > 25;
            previous = luma;
            if (mean < 40) {
                return failure("too_dark");
            } else if (mean > 220) {
                return failure("too_bright");
            } else if (movedTooMuch) {
                return failure("too_much_movement");
            }
            long innerMean = innerCount == 0 ? 0 : inner / innerCount;
            long outerMean = pixels == innerCount ? 0 : outer / (pixels - innerCount);
            if (innerMean - outerMean < 20) {
                good = 0;
                return ++faceless >= FACELESS_FRAMES_ALLOWED ? failure("misaligned_face")
                        : processing(0, "Place your face in the oval");
            }
            if (++good >= FRAMES_NEEDED) {
                done = true;
                return "{\"state\":\"success\"}";
            }
            return processing((double) good / FRAMES_NEEDED, "Hold still");
        }

        private String failure(String reason) {
            done = true;
            return "{\"state\":\"failure\",\"reason\":\"" + reason + "\"}";
        }
    }

    private static String processing(double progress, String message) {
        return "{\"state\":\"processing\",\"progress\":" + progress + ",\"message\":\"" + message + "\"}";
    }

    private static String error(int code, String message) {
        return "{\"state\":\"error\",\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }
}
