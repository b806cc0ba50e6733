/*
 * Captures credentials for the Optimove and Optimobile products and derives the set of enabled
 * products from which credentials are non-null. The set is stored in the enabledProducts holder's
 * entries, where ProductSettings' enabled checks look products up.
 */
package sdk;

import holders.ErrorHandler;

import java.net.URL;
import java.util.HashSet;

public final class SdkConfig {

    public final String optimobileCredentials;
    public final ErrorHandler enabledProducts;
    public final String optimoveCredentials;
    public URL serverUrl;
    public int notificationIcon = 2131231255;
    public int pushFlags = 0;
    public RunMode runMode = null;
    public org.json.JSONObject optimoveJson;
    public org.json.JSONObject optimobileJson;
    public com.optimove.flutter.c_2 flutterPlugin;

    public SdkConfig(String optimoveCredentials, String optimobileCredentials) {
        this.optimoveCredentials = optimoveCredentials;
        this.optimobileCredentials = optimobileCredentials;
        // Both fields are assigned before this check, but a call with two nulls throws, so every
        // constructed config enables at least one product.
        if (optimoveCredentials == null && optimobileCredentials == null) {
            throw new IllegalArgumentException("Should provide at least optimove or optimobile credentials");
        }
        enabledProducts = new ErrorHandler(5, false);
        HashSet<Product> products = new HashSet<>();
        enabledProducts.entries = products;
        // Each product is enabled exactly when its credentials are non-null; passing both enables
        // both.
        if (optimoveCredentials != null) {
            products.add(Product.OPTIMOVE);
        }
        if (optimobileCredentials != null) {
            products.add(Product.OPTIMOBILE);
        }
    }


}
