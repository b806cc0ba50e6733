/*
 * Returns the Companion serializer of CafGenericProperties through an instance method instead of a
 * static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant4SerializerAccessor {
    public final @NotNull KSerializer<CafGenericProperties> serializer() {
        return CafGenericProperties.Companion.serializer();
    }
}
