/*
 * Returns the Companion serializer of CafTwoValueProperties through an instance method instead of
 * a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant6SerializerAccessor {
    public final @NotNull KSerializer<CafTwoValueProperties> serializer() {
        return CafTwoValueProperties.Companion.serializer();
    }
}
