/*
 * Wraps a result object as a Kotlin Function1 that takes a string. When a is 0, it forwards the
 * string to a static method on the plugin class and returns that method's result. Otherwise it
 * passes the string to success and returns Unit. A value that is not a String throws
 * ClassCastException.
 */
package com.drarorex.flutter;

import io.flutter.plugin.common.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {
  public final int a;
  public final r_2 b;

  public j_2(final r_2 result, final int kind) {
    this.a = kind;
    this.b = result;
  }

  // a selects which callback this instance stands for
  @Override
  public final Object invoke(Object value) {
    switch (this.a) {
      case 0:
        return DatadogRumPlugin.a(this.b, (String) value);
      default:
        String text = (String) value;
        this.b.success(text);
        return Unit.INSTANCE;
    }
  }
}
