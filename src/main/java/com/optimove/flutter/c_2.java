package com.optimove.flutter;

/** The CRM SDK's Flutter plugin as the SDK's configuration holds it (nothing of it is called here). */
public final class c_2 {
}
