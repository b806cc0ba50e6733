package app.properties;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the sealed serializer that encodes and decodes every CafPropertiesBase subtype.
 */
public final class PropertiesBaseSerializer {
    public static final PropertiesBaseSerializer instance = new PropertiesBaseSerializer();

    public final @NotNull KSerializer<CafPropertiesBase> serializer() {
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(CafPropertiesBase.class);
        // Entries pair by index with kSerializerArr, so both arrays must list the same types in
        // the same order and length.
        KClass[] clsArr = {
                Reflection.getOrCreateKotlinClass(ApiResponseProperties.class),
                Reflection.getOrCreateKotlinClass(AppIdentifiedProperties.class),
                Reflection.getOrCreateKotlinClass(CrashlyticsProperties.class),
                Reflection.getOrCreateKotlinClass(PropertyVariant4.class),
                Reflection.getOrCreateKotlinClass(PropertyVariant5.class),
                Reflection.getOrCreateKotlinClass(PropertyVariant6.class),
                Reflection.getOrCreateKotlinClass(ErrorProperties.class),
                Reflection.getOrCreateKotlinClass(FingerPrintProperties.class),
                Reflection.getOrCreateKotlinClass(MemoryInfoProperties.class),
                Reflection.getOrCreateKotlinClass(PermissionProperties.class),
                Reflection.getOrCreateKotlinClass(ProviderProperties.class),
                Reflection.getOrCreateKotlinClass(SDKConfigurationProperties.class),
                Reflection.getOrCreateKotlinClass(SDKResultProperties.class)
        };
        // A subtype missing from these arrays cannot be encoded or decoded through the sealed
        // serializer.
        KSerializer[] kSerializerArr = {
                ApiResponsePropertiesSerializer.INSTANCE,
                AppIdentifiedPropertiesSerializer.INSTANCE,
                CrashlyticsPropertiesSerializer.INSTANCE,
                PropertyVariant4Serializer.INSTANCE,
                PropertyVariant5Serializer.INSTANCE,
                PropertyVariant6Serializer.INSTANCE,
                ErrorPropertiesSerializer.INSTANCE,
                FingerPrintPropertiesSerializer.INSTANCE,
                MemoryInfoPropertiesSerializer.INSTANCE,
                PermissionPropertiesSerializer.INSTANCE,
                ProviderPropertiesSerializer.serializer,
                SDKConfigurationPropertiesSerializer.serializer,
                SDKResultPropertiesSerializer.serializer
        };
        Annotation[] annotationArr = new Annotation[0];
        // A new serializer is built on every call. The string is the serial name of the sealed
        // base.
        return new SealedClassSerializer<>("model.properties.CafPropertiesBase", orCreateKotlinClass, clsArr, kSerializerArr, annotationArr);
    }
}
