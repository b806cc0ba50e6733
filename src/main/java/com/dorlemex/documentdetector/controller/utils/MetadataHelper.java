/*
 * Holds a token, its start time and its expiry time in static fields, and stamps image files with
 * an EXIF signature built from a tracking id, a random 40-character code and that token.
 * addExifMetadataInFile writes the signature and stores the file in the static file field.
 * hasExpiredSignature later reads the attribute back from that same stored file, so it relies on
 * an earlier call to addExifMetadataInFile.
 */
package com.dorlemex.documentdetector.controller.utils;

import android.app.Activity;
import android.media.ExifInterface;

import com.dorlemex.documentdetector.controller.preferences.PreferencesHelper;

import java.io.File;
import java.util.Random;

import strings.StringDecryptor;

public abstract class MetadataHelper {

    /**
     * Joins the six fields of the signature built in createSignature.
     */
    private static final String SEPARATOR = StringDecryptor.decrypt(-20822405719538L);


    public static String token = null;
    public static long expirationTime = 0;
    public static long timeStarted = 0;
    public static File file = null;

    static {
        StringDecryptor.decrypt(-21062923888114L);
    }

    public static void setToken(String token) {
        MetadataHelper.token = token;
        // The start time is reset whenever the token changes, so any timing measured from it
        // starts at the latest token.
        timeStarted = System.currentTimeMillis();
    }

    public static void setExpirationTime(long expirationTime) {
        MetadataHelper.expirationTime = expirationTime;
    }

    public static void setTimeStarted(long timeStarted) {
        MetadataHelper.timeStarted = timeStarted;
    }

    public static String getToken() {
        return token;
    }

    public static long getExpirationTime() {
        return expirationTime;
    }

    public static long getTimeStarted() {
        return timeStarted;
    }

    /**
     * Any failure to read or write EXIF is printed and swallowed, and the file is still stored in
     * the static field afterwards.
     */
    public static void addExifMetadataInFile(File file, Activity activity) {
        try {
            ExifInterface exif = new ExifInterface(file.getCanonicalPath());
            String trackingId = PreferencesHelper.getTrackingId(activity);
            String signature = createSignature(trackingId);
            exif.setAttribute(StringDecryptor.decrypt(-20719326504434L), signature);
            exif.saveAttributes();

        } catch (Exception e) {
            e.printStackTrace();
        }
        MetadataHelper.file = file;
    }

    public static boolean hasExpiredSignature(String trackingId) {
        boolean hasExpiredSignature = true;
        try {

            ExifInterface exif = new ExifInterface(file.getCanonicalPath());
            String signature = exif.getAttribute(StringDecryptor.decrypt(-20770866111986L));
            // True only when the stored attribute equals trackingId, and false when it is missing.
            // Any exception, including a null file before any call to addExifMetadataInFile, keeps
            // the initial true.
            hasExpiredSignature = (signature != null && signature.equals(trackingId));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasExpiredSignature;
    }

    public static String getMetadataCode() {
        final String string = StringDecryptor.decrypt(-21015679247858L);
        final StringBuilder stringBuilder = new StringBuilder();
        final Random random = new Random();
        while (stringBuilder.length() < 40) {
            // nextFloat lies in [0, 1), so multiplying it by the length and truncating gives an
            // index from 0 to length minus 1; one character is added per pass until there are 40.
            stringBuilder.append(string.charAt((int) (random.nextFloat() * string.length())));
        }
        return stringBuilder.toString();
    }

    public static String createSignature(String signature) {

        // create verification code
        String verificationCode = getMetadataCode();
        char[] digits = verificationCode.toCharArray();
        // Each character must be a decimal digit, or parseInt throws NumberFormatException. For
        // example, a code starting 3, 7, 0 adds 3 + 7 + 0 = 10 so far.
        int addition = Integer.parseInt(String.valueOf(digits[0]));
        for (int i = 1; i < digits.length; i++) {
            addition += Integer.parseInt(String.valueOf(digits[i]));
        }

        // Field order: fixed text, tracking id, code, fixed text, token, digit sum. A null token
        // is appended as the text "null".
        return StringDecryptor.decrypt(-20830995654130L) +
                SEPARATOR +
                signature +
                SEPARATOR +
                verificationCode +
                SEPARATOR +
                StringDecryptor.decrypt(-20985614476786L) +
                SEPARATOR +
                getToken() +
                SEPARATOR +
                addition;
    }

}
