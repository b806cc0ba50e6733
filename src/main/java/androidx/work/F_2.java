package androidx.work;

import android.content.Context;

import androidx.navigation.NavController;

import com.clevertap.android.sdk.variables.CTVariableUtils;

import futures.CameraProviderFuture;

import java.util.Map;

public final class F_2 {
    private F_2() {
    }

    /** Flattens nested maps into flat, one entry per leaf, under dotted names: {a: {b: 1}} gives a.b = 1. */
    public static void d(String prefix, Map<String, Object> nested, Map<String, Object> flat) {
        String namePrefix = prefix.isEmpty() ? prefix : prefix + ".";
        for (Map.Entry<String, Object> entry : nested.entrySet()) {
            String name = namePrefix + entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                d(name, (Map<String, Object>) value, flat);
            } else {
                flat.put(name, value);
            }
        }
    }

    /** The variable kind of a value: "number", "string", "boolean" or "group". */
    public static String z(Object value) {
        return CTVariableUtils.kindFromValue(value);
    }

    /** A navigation controller for the context, with nothing restored yet. */
    public static NavController b(Context context) {
        return new NavController(context);
    }

    /** The process camera provider of the context, as a future. */
    public static CameraProviderFuture u(Context context) {
        return new CameraProviderFuture(context);
    }

    /** Draws the layer into the drawer's canvas. */
    public static void f(node.ContentDrawer drawer, layer.DrawLayer drawLayer) {
        drawLayer.draw(drawer.canvasScope.drawContext.canvas);
    }

    /** A RUM error's meta as plain values. */
    public static Map<String, Object> o(com.google.gson.JsonObject json) {
        return mapping.JsonMaps.toMap(json);
    }
}
