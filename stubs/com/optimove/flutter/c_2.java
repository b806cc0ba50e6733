// Stand-in for the CRM SDK's classes outside the sdk package (not served here; the files call R8 short names).
package com.optimove.flutter;

/** The CRM SDK's Flutter plugin as the SDK's configuration holds it (nothing of it is called here). */
public final class c_2 {
}
