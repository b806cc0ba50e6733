// Stand-in for the CleverTap Flutter plugin's Android part (a plugin whose Android code isn't served): the
// communicator that answers the Dart side's calls and keeps the variables the Dart side defines.
package com.clevertap.clevertap_plugin;

import io.flutter.plugin.common.r_2;

import java.util.HashMap;
import java.util.Map;

public final class DartToNativePlatformCommunicator {
    private final Map<String, Object> variables = new HashMap<>();

    /** Defines a variable with its default value, as the Dart side's defineVariables does. */
    public void defineVariable(String name, Object defaultValue) {
        variables.put(name, defaultValue);
    }

    /** The defined variables' current values, by name. */
    public Map<String, Object> getVariablesValues() {
        return new HashMap<>(variables);
    }

    /** Replies to the Dart side with a message. */
    public static void a(r_2 result, String message) {
        result.success(message);
    }

    /** Replies to the Dart side with the variables payload. */
    public static void c(r_2 result, String varsPayload) {
        result.success(varsPayload);
    }

    /** A callback for a named entry, which the stand-in doesn't act on. */
    public static Object b(String name) {
        return kotlin.Unit.INSTANCE;
    }

    /** A callback for a named entry, which the stand-in doesn't act on. */
    public static Object h(String name) {
        return kotlin.Unit.INSTANCE;
    }
}
