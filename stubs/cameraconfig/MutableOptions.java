/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** Options being set on a use case under construction. */
public final class MutableOptions {
    public final Map<ParameterKey, Object> values = new LinkedHashMap<>();

    public void insert(ParameterKey key, Object value) { values.put(key, value); }

    public Object retrieve(ParameterKey key) { return values.get(key); }
}
