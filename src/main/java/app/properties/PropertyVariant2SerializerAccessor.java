/*
 * Returns the Companion serializer of CafAppIdentifiedProperties, exposed through an instance
 * method instead of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant2SerializerAccessor {
    public final @NotNull KSerializer<CafAppIdentifiedProperties> serializer() {
        return CafAppIdentifiedProperties.Companion.serializer();
    }
}
