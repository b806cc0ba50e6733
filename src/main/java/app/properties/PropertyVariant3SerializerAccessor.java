/*
 * Returns the Companion serializer of CafCrashlyticsProperties through an instance method instead
 * of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant3SerializerAccessor {
    public final @NotNull KSerializer<CafCrashlyticsProperties> serializer() {
        return CafCrashlyticsProperties.Companion.serializer();
    }
}
