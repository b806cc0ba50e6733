/*
 * Declares an empty final class with no fields or methods.
 */
package com.drarorex.flutter;

public final class k_2 {}
