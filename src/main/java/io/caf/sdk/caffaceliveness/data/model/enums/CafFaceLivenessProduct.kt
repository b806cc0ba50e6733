package io.caf.sdk.caffaceliveness.data.model.enums

/**
 * Represents the different products available for CAF liveness detection.
 *
 * * CafFaceLivenessProduct.PRODUCT_2D - 2D liveness product
 * * CafFaceLivenessProduct.PRODUCT_3D - 3D liveness product
 *
 * @property productName The name of the liveness product as a [String].
 */
enum class CafFaceLivenessProduct(val productName: String) {
    /**
     * The productName string is set by hand, so renaming this constant leaves it unchanged.
     */
    PRODUCT_2D(productName = "liveness2d"),
    PRODUCT_3D(productName = "liveness3d")
}
