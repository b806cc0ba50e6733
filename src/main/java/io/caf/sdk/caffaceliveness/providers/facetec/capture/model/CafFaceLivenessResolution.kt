/*
 * Lists three resolution levels, from full HD up to ultra HD.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.model

enum class CafFaceLivenessResolution {
    FULL_HD,
    QUAD_HD,
    ULTRA_HD
}
