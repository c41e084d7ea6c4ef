/*
 * Content provider that serves application assets as JPEG files, taking the URI path without its
 * leading slash as the asset path. Both open methods hand back the AssetManager descriptor and
 * turn an IOException into FileNotFoundException with a localized message, and query reports a
 * one-row cursor describing the file. delete and update report zero rows, and insert and openFile
 * return null. onCreate must run first, since it sets the AssetManager that the other methods use.
 */
package com.college.girls.football.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private static String buildErrorMessage(Uri uri) {
        // The URI is the format argument of the unable_to_open_file string.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file,
                uri);
    }

    private AssetManager assetManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever its asset holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Example: path /images/a.jpg opens asset images/a.jpg. openFd works only for assets
        // stored uncompressed in the package; others raise IOException.
        String path = uri.getPath().substring(1);
        if (path == null)
            throw new FileNotFoundException(buildErrorMessage(uri));

        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(
            Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // mimeTypeFilter and opts are ignored, and the lookup matches openAssetFile.
        String path = uri.getPath().substring(1);
        if (path == null)
            throw new FileNotFoundException(buildErrorMessage(uri));

        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String path = uri.getPath().substring(1);
        long size = 0;
        if (path != null) {
            try {
                // The descriptor is opened only to read its length and is closed again.
                AssetFileDescriptor afd = assetManager.openFd(path);
                if (afd != null) {
                    size = afd.getLength();
                    afd.close();
                }
            } catch (IOException e) {
                // size stays 0 unless the length was already read
            }
        }

        String[] cols = null;
        // The size column is only reported when the size is known.
        if (size != 0) {
            cols = new String[]{OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            cols = new String[]{OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }

        MatrixCursor cursor = new MatrixCursor(cols);

        Object[] values = null;
        if (size != 0) {
            // Values follow the column order above. Example: a 52340-byte asset at /images/a.jpg
            // gives a.jpg, 52340, image/jpeg, a.jpg, since the display name and data column both
            // hold the last path segment.
            values = new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()};
        } else {
            values = new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()};
        }
        cursor.addRow(values);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
