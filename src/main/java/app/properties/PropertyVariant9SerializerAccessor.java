/*
 * Returns the shared CafMemoryInfoPropertiesSerializer.INSTANCE for CafMemoryInfoProperties
 * instead of a Companion lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant9SerializerAccessor {
    public final @NotNull KSerializer<CafMemoryInfoProperties> serializer() {
        return CafMemoryInfoPropertiesSerializer.INSTANCE;
    }
}
