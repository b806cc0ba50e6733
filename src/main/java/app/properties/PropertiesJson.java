/*
 * Converts a property model to a JsonObject through the shared Json instance from
 * SerializerModules, round-tripping through a string to get a mutable map.
 */
package app.properties;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import app.serialization.SerializerModules;

public abstract class PropertiesJson {
    // Encodes polymorphically, then drops the "type" discriminator.
    public static JsonObject toJsonWithoutType(CafPropertiesBase properties) {
        Json json = SerializerModules.INSTANCE.getJson();
        Map map = MapsKt.toMutableMap(JsonElementKt.getJsonObject(json.parseToJsonElement(json.encodeToString(new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(CafPropertiesBase.class)),
                properties))));
        // JsonObject is read-only, so the key is removed from a mutable copy. A missing key is
        // simply ignored.
        map.remove("type");
        return new JsonObject(map);
    }
}
