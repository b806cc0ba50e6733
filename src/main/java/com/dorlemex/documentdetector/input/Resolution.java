/*
 * Three choices, FULL_HD, QUAD_HD and ULTRA_HD, with no fields or behaviour.
 */
package com.dorlemex.documentdetector.input;

@Deprecated
public enum Resolution {
    FULL_HD,
    QUAD_HD,
    ULTRA_HD
}
