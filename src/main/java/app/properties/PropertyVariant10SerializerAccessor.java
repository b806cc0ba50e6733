/*
 * Returns the Companion serializer of CafPermissionProperties through an instance method instead
 * of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant10SerializerAccessor {
    public final @NotNull KSerializer<CafPermissionProperties> serializer() {
        return CafPermissionProperties.Companion.serializer();
    }
}
