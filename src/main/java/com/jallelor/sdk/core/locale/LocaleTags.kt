package com.jallelor.sdk.core.locale

/** The locales of the SDK's string resources, as resource qualifiers ("pt-rBR"); the default strings are English. */
internal object LocaleTags {
    val RESOURCE_LOCALES: List<String> = listOf("en")
}
