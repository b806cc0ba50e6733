/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A frozen copy of options. */
public final class ParameterSet {
    public final Map<ParameterKey, Object> values;

    private ParameterSet(Map<ParameterKey, Object> values) { this.values = values; }

    public static ParameterSet copyOf(MutableOptions options) {
        return new ParameterSet(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }

    public Object retrieve(ParameterKey key) { return values.get(key); }
}
