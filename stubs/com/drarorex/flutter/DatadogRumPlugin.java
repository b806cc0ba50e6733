// Stand-in for the RUM Flutter plugin's Android side (its Android code is not served): its string reply to Dart.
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
