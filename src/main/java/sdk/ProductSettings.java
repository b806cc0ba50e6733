/*
 * Holds the settings the SDK is started with: credentials, server URL, run mode, per-product JSON
 * and tuning values. The two checks report which products are enabled by looking them up in the
 * enabledProducts holder's entries.
 */
package sdk;

import holders.ErrorHandler;

import java.net.URL;
import java.util.HashSet;
import java.util.Map;

public final class ProductSettings {
    public String token;
    public String apiKey;
    public String configName;

    public URL serverUrl;
    public RunMode runMode;
    public ErrorHandler enabledProducts;
    public org.json.JSONObject optimoveJson;
    public org.json.JSONObject optimobileJson;
    public com.optimove.flutter.c_2 flutterPlugin;

    public final boolean isOptimoveEnabled() {
        // entries must be a HashSet of Product values, as SdkConfig builds it; the cast fails for
        // any other collection type.
        return ((HashSet) enabledProducts.entries).contains(Product.OPTIMOVE);
    }

    public final boolean isOptimobileEnabled() {
        return ((HashSet) enabledProducts.entries).contains(Product.OPTIMOBILE);
    }

    public String region;
    public int pollInterval;
    public int timeoutSeconds;
    public int maxRetries;
    public Map extras;
    public String bundleId;
}
