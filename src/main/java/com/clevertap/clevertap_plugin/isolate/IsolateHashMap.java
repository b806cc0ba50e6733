/*
 * Declares an empty final subclass of raw HashMap, adding no behavior.
 */
package com.clevertap.clevertap_plugin.isolate;

import java.util.HashMap;

public final class IsolateHashMap extends HashMap {
}
