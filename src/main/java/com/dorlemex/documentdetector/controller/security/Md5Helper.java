/*
 * Hashes a file's bytes and compares the lowercase hex digest with a given signature string.
 * compareFileHash delegates to fileToMd5 and treats a null digest as a mismatch.
 */
package com.dorlemex.documentdetector.controller.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import strings.StringDecryptor;

public abstract class Md5Helper {

    /**
     * Responsável por realizar a verificação da assinatura.
     *
     * @param filepath Caminho do arquivo.
     * @param md5Signature Assinatura.
     * @return true em caso de sucesso.
     */
    public static boolean compareFileHash(String filepath, String md5Signature) {
        String expected = fileToMd5(filepath);
        if (expected != null) {
            // The match is exact and case-sensitive against a lowercase digest, so an uppercase
            // signature never matches.
            return expected.equals(md5Signature);
        }
        return false;
    }

    public static String fileToMd5(String filepath) {
        try (InputStream inputStream = new FileInputStream(filepath)) {
            byte[] buffer = new byte[1024];
            MessageDigest complete = MessageDigest.getInstance(StringDecryptor.decrypt(-12490169165298L));
            int numRead;
            // Reads 1024-byte chunks until read returns -1, and feeds the digest only the bytes
            // actually read in each pass.
            do {
                numRead = inputStream.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            byte[] digest = complete.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so
                // leading zeros survive. Byte 0x0a gives "10a", then "0a". Byte -1 gives
                // 255+256=511, "1ff", then "ff".
                result.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return result.toString().toLowerCase();
        } catch (Exception e) {
            // A missing file, a read error or an unknown algorithm name all end here and return
            // null.
            return null;
        }
    }
}
