/*
 * Returns the Companion serializer of CafSDKConfigurationProperties, exposed through an instance
 * method instead of a static lookup.
 */
package app.properties;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertyVariant12SerializerAccessor {
    public final @NotNull KSerializer<CafSDKConfigurationProperties> serializer() {
        return CafSDKConfigurationProperties.Companion.serializer();
    }
}
