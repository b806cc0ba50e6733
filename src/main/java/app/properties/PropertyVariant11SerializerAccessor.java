/*
 * Returns the Companion serializer of CafProviderProperties through an instance method instead of
 * a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant11SerializerAccessor {
    public final @NotNull KSerializer<CafProviderProperties> serializer() {
        return CafProviderProperties.Companion.serializer();
    }
}
