package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** The WebView provider's factory across the AndroidX WebKit boundary (androidx.webkit's boundary interfaces). */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
