/*
 * Callback that accepts one payload made of an int, four strings, an ordered map, a set and a
 * Long.
 */
package app.upload;

import java.util.HashSet;
import java.util.LinkedHashMap;

public interface PayloadSink {
    void submitPayload(int type, String method, String type2, String data2, String text, LinkedHashMap<String, String> map, HashSet<String> set, Long value);
}
