package com.drarorex.flutter;

import io.flutter.plugin.common.r_2;
import kotlin.Unit;

/**
 * The RUM plugin's reply of a string value to the Dart side.
 */
public final class DatadogRumPlugin {
    private DatadogRumPlugin() {
    }

    public static Unit a(r_2 result, String value) {
        result.success(value);
        return Unit.INSTANCE;
    }
}
