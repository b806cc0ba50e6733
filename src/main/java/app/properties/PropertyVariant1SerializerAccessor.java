/*
 * Returns the Companion serializer of CafAPIResponseProperties through an instance method instead
 * of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant1SerializerAccessor {
    public final @NotNull KSerializer<CafAPIResponseProperties> serializer() {
        return CafAPIResponseProperties.Companion.serializer();
    }
}
