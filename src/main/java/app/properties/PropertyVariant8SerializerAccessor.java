/*
 * Returns the shared CafFingerPrintPropertiesSerializer.INSTANCE for CafFingerPrintProperties
 * instead of a Companion lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant8SerializerAccessor {
    public final @NotNull KSerializer<CafFingerPrintProperties> serializer() {
        return CafFingerPrintPropertiesSerializer.INSTANCE;
    }
}
