package com.drarorex.flutter;

import java.util.concurrent.TimeUnit;

public final class p_2 {

  /**
   * The minimum timing sample registered in milliseconds
   */
  public double a;

  /**
   * The maximum timing sample registered in milliseconds
   */
  public double b;

  /**
   * The average time measured in milliseconds
   */
  public double c;

  /**
   * The count of measures registered
   */
  public int d;

  /**
   * The minimum starts at infinity so the first sample always replaces it. The maximum starts at
   * 0.
   */
  public p_2() {
    this.a = Double.POSITIVE_INFINITY;
  }

  public final void a(long timingInNs) {
    final double sampleMs = (double) timingInNs / TimeUnit.MILLISECONDS.toNanos(1);
    this.a = Math.min(this.a, sampleMs);
    this.b = Math.max(this.b, sampleMs);
    // Running mean. For example, a mean of 10 over 2 samples followed by a sample of 16 gives (20
    // + 16) / 3 = 12.
    this.c = (d * this.c + sampleMs) / (d + 1);
    d++;
  }
}
