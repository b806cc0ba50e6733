/*
 * Builds a kotlinx.serialization SealedClassSerializer for CafPropertiesBase from two parallel
 * arrays, one holding the subclass KClasses and one holding their serializers. Thirteen subtypes
 * are registered. Most serializers come from each class's Companion, while the error, fingerprint
 * and memory-info types use standalone serializer objects. Each call to serializer() builds a new
 * instance.
 */
package app.properties;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

public final class PropertiesBaseSerializer {
    public static final PropertiesBaseSerializer instance = new PropertiesBaseSerializer();

    public final @NotNull KSerializer<CafPropertiesBase> serializer() {
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(CafPropertiesBase.class);
        // Entries pair with kSerializerArr by index, so a new subtype must be added at the same
        // position in both arrays. SealedClassSerializer rejects arrays of different lengths.
        KClass[] clsArr = {
                Reflection.getOrCreateKotlinClass(CafAPIResponseProperties.class),
                Reflection.getOrCreateKotlinClass(CafAppIdentifiedProperties.class),
                Reflection.getOrCreateKotlinClass(CafCrashlyticsProperties.class),
                Reflection.getOrCreateKotlinClass(CafGenericProperties.class),
                Reflection.getOrCreateKotlinClass(CafDeviceIdentifiedProperties.class),
                Reflection.getOrCreateKotlinClass(CafTwoValueProperties.class),
                Reflection.getOrCreateKotlinClass(CafErrorProperties.class),
                Reflection.getOrCreateKotlinClass(CafFingerPrintProperties.class),
                Reflection.getOrCreateKotlinClass(CafMemoryInfoProperties.class),
                Reflection.getOrCreateKotlinClass(CafPermissionProperties.class),
                Reflection.getOrCreateKotlinClass(CafProviderProperties.class),
                Reflection.getOrCreateKotlinClass(CafSDKConfigurationProperties.class),
                Reflection.getOrCreateKotlinClass(CafSDKResultProperties.class)
        };
        KSerializer[] kSerializerArr = {
                CafAPIResponseProperties.Companion.serializer(),
                CafAppIdentifiedProperties.Companion.serializer(),
                CafCrashlyticsProperties.Companion.serializer(),
                CafGenericProperties.Companion.serializer(),
                CafDeviceIdentifiedProperties.Companion.serializer(),
                CafTwoValueProperties.Companion.serializer(),
                CafErrorPropertiesSerializer.INSTANCE,
                CafFingerPrintPropertiesSerializer.INSTANCE,
                CafMemoryInfoPropertiesSerializer.INSTANCE,
                CafPermissionProperties.Companion.serializer(),
                CafProviderProperties.Companion.serializer(),
                CafSDKConfigurationProperties.Companion.serializer(),
                CafSDKResultProperties.Companion.serializer()
        };
        // No class-level annotations are attached to the descriptor.
        Annotation[] annotationArr = new Annotation[0];
        // The name string becomes the descriptor's serial name, and it differs from the Java
        // package app.properties.
        return new SealedClassSerializer<>("model.properties.CafPropertiesBase", orCreateKotlinClass, clsArr, kSerializerArr, annotationArr);
    }
}
