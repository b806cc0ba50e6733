package org.chromium.support_lib_boundary;

/** The WebView provider's side of the AndroidX WebKit boundary (androidx.webkit's boundary interfaces). */
public interface StaticsBoundaryInterface {
}
