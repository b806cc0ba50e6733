package io.seon.androidsdk.service;

import java.nio.charset.StandardCharsets;

/** The payload text as the bytes the cipher takes (UTF-8). */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
