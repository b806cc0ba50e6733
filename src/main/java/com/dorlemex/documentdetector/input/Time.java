/*
 * Two choices, DEFAULT and DAYS_30, with no fields or behaviour.
 */
package com.dorlemex.documentdetector.input;

@Deprecated
public enum Time {
    DEFAULT,
    DAYS_30;
}
