/*
 * Helpers for document input: collect the MIME types of the configured upload formats, copy a
 * content URI into the app cache, decode a bitmap downsampled to a requested size, and find a file
 * extension from a URI's MIME type.
 */
package com.dorlemex.documentdetector.controller.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import streams.StreamCopier;

import com.dorlemex.documentdetector.DocumentDetectorActivity;
import com.dorlemex.documentdetector.input.DocumentDetector;
import com.dorlemex.documentdetector.input.FileFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static String[] getMimeTypesFromFileFormats(DocumentDetector docDetecUserSettings) {
        FileFormat[] uploadSettingsMimeType = docDetecUserSettings.getUploadSettings().getFileFormats();
        String[] videoSettings = new String[uploadSettingsMimeType.length];
        // One entry per configured format, in the same order; an empty format list gives an empty
        // array.
        for (int i = 0; i < uploadSettingsMimeType.length; i++) {
            videoSettings[i] = uploadSettingsMimeType[i].getMimeType();
        }
        return videoSettings;
    }

    /**
     * Returns the largest power of two that keeps both half-dimensions at or above the request.
     * For a 4000x3000 image and a 1000x750 request, the halves are 2000x1500, so the factor goes 1
     * to 2 to 4 and stops at 4, because 2000/4 = 500 is below 1000; the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options inOptions, int inReqWidth, int inReqHeight) {

        final int height = inOptions.outHeight;
        final int width = inOptions.outWidth;
        int inSampleSize = 1;

        if (height > inReqHeight || width > inReqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= inReqHeight
                    && (halfWidth / inSampleSize) >= inReqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /*
     * Copy the content behind the uri into a file in the app's cache dir
     */
    public static File copyExternalFileToAppDir(Context context, Uri fileUri, String fileName) throws IOException {
        File cacheDir = context.getCacheDir();
        File destFile = new File(cacheDir, fileName);
        // Rejects names such as ones containing "../" that resolve outside the cache directory,
        // and throws before any file is created.
        if (!destFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
            throw new IOException("File name resolves outside the cache directory: " + fileName);
        }
        // All three resources are closed, in reverse order, even when the copy throws.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "r", null);
             FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
             FileOutputStream outputStream = new FileOutputStream(destFile)) {
            StreamCopier.copy(inputStream, outputStream);
        }
        return destFile;
    }

    public static Bitmap decodeSampledBitmapFromFile(
            String m_sign_track_bitmap_Url, int inReqWidth, int inReqHeight) {

        final BitmapFactory.Options inOptions = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; the second
        // pass decodes using the computed sample size.
        inOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(m_sign_track_bitmap_Url, inOptions);

        inOptions.inSampleSize = calculateInSampleSize(inOptions, inReqWidth, inReqHeight);

        inOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(m_sign_track_bitmap_Url, inOptions);
    }

    public static String getfileExtension(Uri uri, DocumentDetectorActivity context) {
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The extension comes from the MIME type the resolver reports, not from the URI path, and
        // it is null when the map knows no extension for that type.
        return mime.getExtensionFromMimeType(cR.getType(uri));

    }
}
