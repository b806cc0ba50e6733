/*
 * Returns the shared CafErrorPropertiesSerializer.INSTANCE for CafErrorProperties instead of a
 * Companion lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant7SerializerAccessor {
    public final @NotNull KSerializer<CafErrorProperties> serializer() {
        return CafErrorPropertiesSerializer.INSTANCE;
    }
}
