/*
 * Extracts a three-character country code from an MRZ line: when the character at index 1 matches
 * a fixed marker, the characters at indexes 2 to 4 are joined; for shorter or non-matching lines
 * it returns null.
 */
package com.dorlemex.documentdetector.controller.utils;

import strings.StringDecryptor;

public abstract class MRZUtils {

    public static String getCountryCode(String line) {
        if (line == null || line.length() < 5) {
            return null;
        }

        char i1 = line.charAt(1);
        char i2 = line.charAt(2);
        char i3 = line.charAt(3);
        char i4 = line.charAt(4);
        if (String.valueOf(i1).equals(StringDecryptor.decrypt(-17734324233714L))){
            return String.valueOf(i2) + i3 + i4;
        } else {
            return null;
        }
    }
}
