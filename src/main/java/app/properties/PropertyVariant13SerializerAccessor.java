/*
 * Returns the Companion serializer of CafSDKResultProperties through an instance method instead of
 * a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant13SerializerAccessor {
    public final @NotNull KSerializer<CafSDKResultProperties> serializer() {
        return CafSDKResultProperties.Companion.serializer();
    }
}
