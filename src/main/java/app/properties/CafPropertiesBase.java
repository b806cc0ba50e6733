/*
 * Common type for property models: each can be converted to a JSON object and to a string
 * attribute map, and Companion supplies the polymorphic serializer.
 */
package app.properties;

import java.util.Map;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;

@Serializable
public interface CafPropertiesBase {
    @NotNull
    public static final PropertiesBaseSerializer Companion = PropertiesBaseSerializer.instance;

    JsonObject toJsonObject();

    Map<String, String> getAttributes();
}
