/*
 * Resolves content, document and file URIs to file system paths, and falls back to copying the
 * content into the app cache when no path can be derived. getPathFromUri checks document URIs by
 * authority first, then other URIs by scheme. Each branch either builds a path from the document
 * id and a storage root, reads one data column through getDataColumn, or calls copyToCache.
 * copyToCache names the cache file after a name column from the provider and streams the bytes
 * into it. pendingUri is a static slot that this class never reads.
 */
package com.dorlemex.documentdetector.controller.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import strings.StringDecryptor;

public class UriUtils {
    public static Uri pendingUri = null;

    /**
     * Reads a single column from the first matching row and returns its value, or null when the
     * query yields no cursor or no rows. The cursor is closed in finally, even when
     * getColumnIndexOrThrow throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        StringDecryptor.decrypt(-19555390367218L);
        String[] projection = {
                StringDecryptor.decrypt(-19581160170994L)
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(-19606929974770L));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static String copyToCache(Uri mUri, Context context) {
        // Returns null when the provider gives no cursor or the cursor has no rows; the cursor is
        // closed on each of these paths.
        Cursor returnCursor = context.getContentResolver().query(mUri, null, null, null, null);
        if (returnCursor == null) {
            return null;
        }
        int nameIndex = returnCursor.getColumnIndex(StringDecryptor.decrypt(-18885375469042L));
        int sizeIndex = returnCursor.getColumnIndex(StringDecryptor.decrypt(-18945505011186L));
        if (!returnCursor.moveToFirst()) {
            returnCursor.close();
            return null;
        }
        // getName keeps only the last segment of the provider's name, so the copy lands directly
        // in the cache directory; an existing file with that name is overwritten.
        String name = new File(returnCursor.getString(nameIndex)).getName();
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        returnCursor.close();
        File file = new File(context.getCacheDir(), name);
        try (InputStream inputStream = context.getContentResolver().openInputStream(mUri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            int read = 0;
            int maxBufferSize = 1048576;
            int bytesAvailable = inputStream.available();

            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            // available() may report 0; an empty buffer would never reach the end of the stream
            if (bufferSize <= 0) {
                bufferSize = 8192;
            }

            final byte[] buffers = new byte[bufferSize];
            // The loop runs until read returns -1, so the whole stream is copied whatever the
            // buffer size is.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e(StringDecryptor.decrypt(-18971274814962L), StringDecryptor.decrypt(-19014224487922L) + file.length());

            inputStream.close();
            outputStream.close();

            Log.e(StringDecryptor.decrypt(-19039994291698L), StringDecryptor.decrypt(-19082943964658L) + file.getPath());
            Log.e(StringDecryptor.decrypt(-19108713768434L), StringDecryptor.decrypt(-19151663441394L) + file.length());

        } catch (Exception e) {
            // On any failure the partial file is deleted and null is returned.
            Log.e(StringDecryptor.decrypt(-19177433245170L), e.getMessage());
            file.delete();
            return null;
        }
        return file.getPath();
    }

    public static String getFileNameFromUri(Uri uri, Context context) {

        // This default is returned when there is no cursor or no first row.
        String result = StringDecryptor.decrypt(-19632699778546L);

        // ContentProvider
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex(StringDecryptor.decrypt(-19636994745842L));
            if (cursor.moveToFirst()) {
                result = cursor.getString(nameIndex);
            }
            cursor.close();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // For the first document authority, the document id is split with a fixed separator:
            // part 0 is the storage type and part 1 is the path inside it.
            if (StringDecryptor.decrypt(-19697124287986L).equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecryptor.decrypt(-17742914168306L));
                final String type = split[0];

                final String relativePath = StringDecryptor.decrypt(-18687806973426L) + split[1];

                StringDecryptor.decrypt(-18696396908018L);
                String fullPath = null;
                if (StringDecryptor.decrypt(-18700691875314L).equalsIgnoreCase(type)) {
                    // Only a matching type is rooted at the external storage directory; other
                    // types, or a missing file, fall through to the environment roots below.
                    fullPath = Environment.getExternalStorageDirectory() + relativePath;
                }
                if (fullPath == null || !new File(fullPath).exists()) {
                    fullPath = System.getenv(StringDecryptor.decrypt(-18735051613682L)) + relativePath;
                    File directoryEnv = new File(fullPath);
                    if (!directoryEnv.exists()) {
                        // The second environment root is kept whether or not its file exists.
                        fullPath = System.getenv(StringDecryptor.decrypt(-18812361025010L)) + relativePath;
                        File directoryEnvUSB = new File(fullPath);
                        directoryEnvUSB.exists();
                    }
                }

                // Returns null only when the built path equals one fixed string.
                if (!fullPath.equals(StringDecryptor.decrypt(-17751504102898L))) {
                    return fullPath;
                }
                return null;
            }
            else if (StringDecryptor.decrypt(-19860333045234L).equals(uri.getAuthority())) {
                Cursor cursor = null;
                final String column = StringDecryptor.decrypt(-17755799070194L);
                final String[] projection = {
                        column
                };
                try {
                    // First tries a name column; the path is the external storage directory plus a
                    // fixed folder plus that name, so any row returns here.
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        final String fileName = cursor.getString(0);
                        final String path = Environment.getExternalStorageDirectory().toString()
                                + StringDecryptor.decrypt(-17815928612338L)
                                + fileName;
                        if (!TextUtils.isEmpty(path)) {
                            return path;
                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(id)) {
                    // An id with this prefix already carries a path, and only the prefix is
                    // replaced.
                    if (id.startsWith(StringDecryptor.decrypt(-17863173252594L))) {
                        return id.replaceFirst(StringDecryptor.decrypt(-17884648089074L), StringDecryptor.decrypt(-17906122925554L));
                    }
                    final String[] contentUriPrefixesToTry = new String[]{
                            StringDecryptor.decrypt(-17910417892850L),
                            StringDecryptor.decrypt(-18069331682802L)
                    };
                    // Otherwise the id is read as a numeric row id and looked up under each of two
                    // content URIs in turn; the first non-null data column wins.
                    for (String contentUriPrefix : contentUriPrefixesToTry) {
                        try {
                            final Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                            final String path = getDataColumn(context, contentUri, null, null);
                            if (path != null) {
                                return path;
                            }
                        } catch (NumberFormatException e) {
                            // the id is not always a number
                            return uri.getPath().replaceFirst(StringDecryptor.decrypt(-18211065603570L), StringDecryptor.decrypt(-18279785080306L))
                                    .replaceFirst(StringDecryptor.decrypt(-18284080047602L), StringDecryptor.decrypt(-18309849851378L));
                        }
                    }
                }

            } else if (StringDecryptor.decrypt(-20040721671666L).equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecryptor.decrypt(-18520303248882L));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the image, video or audio collection; any other type is mapped
                // with MediaStore.getMediaUri.
                if (StringDecryptor.decrypt(-18528893183474L).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecryptor.decrypt(-18554662987250L).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecryptor.decrypt(-18580432791026L).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.getMediaUri(context, uri);
                }

                final String selection = StringDecryptor.decrypt(-18606202594802L);
                // part 1 of the document id becomes the argument for the fixed selection.
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (StringDecryptor.decrypt(-20371434153458L).equals(uri.getAuthority()) || StringDecryptor.decrypt(-20530347943410L).equals(uri.getAuthority())) {
                // No path can be derived for these two authorities, so the content is copied into
                // the cache.
                return copyToCache(uri, context);
            }
        }
        else if (StringDecryptor.decrypt(-18631972398578L).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is itself the path.
            if (StringDecryptor.decrypt(-20203930428914L).equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            } else if (StringDecryptor.decrypt(-20371434153458L).equals(uri.getAuthority()) || StringDecryptor.decrypt(-20530347943410L).equals(uri.getAuthority())) {
                return copyToCache(uri, context);
            }

            // Other content URIs fall back to reading the data column directly.
            return getDataColumn(context, uri, null, null);
        }

        else if (StringDecryptor.decrypt(-18666332136946L).equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path.
            return uri.getPath();
        }
        // Reached for document authorities that match no branch, for the second authority when
        // every lookup returns null, and for unknown schemes.
        return null;
    }
}
