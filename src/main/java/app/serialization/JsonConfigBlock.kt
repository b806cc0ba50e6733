/*
 * Json settings: unknown input keys are skipped and PropertiesBase subtypes resolve
 * polymorphically.
 */
package app.serialization

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigBlock {
    val configurer: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        serializersModule = SerializerModules.polymorphicModule
    }
}
