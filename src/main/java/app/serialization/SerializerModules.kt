/*
 * Builds the serializers module that maps each registered PropertiesBase subtype to its own
 * serializer wrapped in MetadataSerializer, along with the Json instance configured with that
 * module. Encoding any of these types through the base type therefore adds session metadata to its
 * JSON. MetadataSerializer itself encodes through json here, so the two objects refer to each
 * other at runtime.
 */
package app.serialization

import app.properties.AppIdentifiedProperties
import app.properties.ApiResponseProperties
import app.properties.CrashlyticsProperties
import app.properties.ErrorProperties
import app.properties.FingerPrintProperties
import app.properties.PropertiesBase
import app.properties.PropertyVariant4
import app.properties.PropertyVariant5
import app.properties.PropertyVariant6
import app.properties.ProviderProperties
import app.properties.SDKConfigurationProperties
import app.properties.SDKResultProperties
import app.properties.MemoryInfoProperties
import app.properties.PermissionProperties

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal object SerializerModules {

    /**
     * A PropertiesBase subtype left out of this block cannot be encoded or decoded
     * polymorphically, and registering the same class twice makes building the module throw.
     */
    val polymorphicModule = SerializersModule {
        polymorphic(PropertiesBase::class) {
            // Each entry pairs the class with MetadataSerializer around its generated serializer,
            // and all thirteen entries follow this shape.
            subclass(
                PropertyVariant4::class,
                MetadataSerializer(PropertyVariant4.serializer())
            )
            subclass(
                PermissionProperties::class,
                MetadataSerializer(PermissionProperties.serializer())
            )
            subclass(
                AppIdentifiedProperties::class,
                MetadataSerializer(AppIdentifiedProperties.serializer())
            )
            subclass(
                PropertyVariant6::class,
                MetadataSerializer(PropertyVariant6.serializer())
            )
            subclass(
                PropertyVariant5::class,
                MetadataSerializer(PropertyVariant5.serializer())
            )
            subclass(
                SDKResultProperties::class,
                MetadataSerializer(SDKResultProperties.serializer())
            )
            subclass(
                SDKConfigurationProperties::class,
                MetadataSerializer(
                    SDKConfigurationProperties.serializer()
                )
            )
            subclass(
                ApiResponseProperties::class,
                MetadataSerializer(ApiResponseProperties.serializer())
            )
            subclass(
                FingerPrintProperties::class,
                MetadataSerializer(FingerPrintProperties.serializer())
            )
            subclass(
                ProviderProperties::class,
                MetadataSerializer(ProviderProperties.serializer())
            )
            subclass(
                ErrorProperties::class,
                MetadataSerializer(ErrorProperties.serializer())
            )
            subclass(
                MemoryInfoProperties::class,
                MetadataSerializer(MemoryInfoProperties.serializer())
            )
            subclass(
                CrashlyticsProperties::class,
                MetadataSerializer(CrashlyticsProperties.serializer())
            )
        }
    }

    /**
     * The configurer reads polymorphicModule while Json is built, and object properties initialise
     * in declaration order, so this must stay below polymorphicModule or it would receive null.
     */
    val json = Json(
        builderAction = JsonConfigBlock.configurer
    )
}
