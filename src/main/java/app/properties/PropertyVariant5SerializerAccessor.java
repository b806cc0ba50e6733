/*
 * Returns the Companion serializer of CafDeviceIdentifiedProperties, exposed through an instance
 * method instead of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant5SerializerAccessor {
    public final @NotNull KSerializer<CafDeviceIdentifiedProperties> serializer() {
        return CafDeviceIdentifiedProperties.Companion.serializer();
    }
}
