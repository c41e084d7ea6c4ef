/*
 * Tests the wallpaper and share paths of the gallery grid and the photo detail screen. Setting a
 * wallpaper must copy the asset into a folder under public Pictures and offer its MediaStore row
 * in an ATTACH_DATA chooser. When no app resolves the chooser, the wallpaper is set directly
 * through WallpaperManager and announced by a single toast. Without storage permission, a
 * rationale dialog comes first and a denial must set nothing. Sharing must go through the
 * FileAssetProvider content URI, whose query and open results are checked byte for byte against
 * the packaged asset. The helpers read assets, build expected file paths and rebuild long-press
 * menus the way the framework does.
 */
package com.college.girls.football.wallpapers;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * The item at position 1 on both screens is compared against this asset, so it must stay the
     * second photo listed.
     */
    private static final String ASSET = "Gallery176952/gallery_865632_609770_176952/green.jpg";
    /**
     * Appending an asset path to this prefix gives the exact URI the share intent must carry.
     */
    private static final String PROVIDER = "content://com.college.girls.football.wallpapers.provider.FileAssetProvider/";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains the stream in 4096-byte chunks until read returns -1 and closes it, so each call
     * needs a fresh stream.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private byte[] asset() throws IOException {
        return read(app.getAssets().open(ASSET));
    }

    /**
     * The file name the app is expected to write the copy under; the tests check its bytes or its
     * absence.
     */
    private static File picture(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "College Football Wallpapers/" + name);
    }

    /**
     * The item of a view's long-press menu, built as the system builds it.
     */
    private static MenuItem longPress(View view, int title) {
        // View.createContextMenu calls the view's own onCreateContextMenu and any registered
        // listener, such as an activity's, so the menu holds what a real long press would show.
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by displayed title against the string resource; if two items share
            // a title, the first one wins.
            if (menu.getItem(i).getTitle().toString().equals(view.getContext().getString(title))) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no such item");
    }

    /**
     * The cast assumes the app shows support AlertDialogs; idling afterwards runs the dismiss and
     * anything the click posted.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Gallery176952 galleryWithStorage() {
        // Granted before setup so the activity already holds the permission when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Gallery176952.class).setup().get();
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersItsMediaStoreRowToAttachData() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery176952_Content detail = BrowseTest.detailOn(1);
        assertTrue(shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper));

        assertArrayEquals(asset(), read(new FileInputStream(picture("wallpaper.jpg"))));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data must be a MediaStore images row rather than a file path or provider URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masking with the two grant flags allows other flags to be set as well.
        assertEquals(grants, attach.getFlags() & grants);

        // The long-press menu sets it again, under the next free name.
        detail.onContextItemSelected(longPress(BrowseTest.page(detail, 1), R.string.photo_context_menu_wallpaper));
        assertArrayEquals(asset(), read(new FileInputStream(picture("wallpaper1.jpg"))));
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectlyAndToastedOnce() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and with no app installed the chooser cannot start, which
        // forces the direct-set path.
        shadowOf(app).checkActivities(true);
        Gallery176952 gallery = galleryWithStorage();
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        // A WALLPAPER_CHANGED broadcast before the app sets anything must not toast.
        assertEquals(0, ShadowToast.shownToastCount());

        View thumbnail = ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1);
        gallery.onContextItemSelected(longPress(thumbnail, R.string.photo_context_menu_wallpaper));
        // The shadow keeps the bitmap given for the system wallpaper, so a non-null result shows
        // the direct set happened.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        app.sendBroadcast(changed);
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        // Two broadcasts after one set give one toast, so the toast is tied to the set, not to
        // each broadcast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.wallpaper_set_successfully)));
    }

    @Test
    public void withoutStorageOnlyTheRationalesPositiveButtonAsksAndADenialSetsNothing() {
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery176952_Content detail = BrowseTest.detailOn(0);

        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // A null last request shows that the negative button closed the dialog without asking for
        // the permission.
        assertNull(shadowOf(detail).getLastRequestedPermission());

        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Request code 2 is fed back unchanged in the denial result below.
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        // Clearing the recorded intents means the null check below sees only what the denial
        // itself started.
        shadowOf(detail).clearNextStartedActivities();

        detail.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(picture("wallpaper.jpg").exists());
    }

    @Test
    public void bothScreensShareThePhotoThroughTheProvider() throws Exception {
        Gallery176952 gallery = galleryWithStorage();
        View thumbnail = ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1);
        // The grid's handler must report the share item as consumed.
        assertTrue(gallery.onContextItemSelected(longPress(thumbnail, R.string.photo_context_menu_share)));
        Gallery176952_Content detail = BrowseTest.detailOn(1);
        detail.onContextItemSelected(longPress(BrowseTest.page(detail, 1), R.string.photo_context_menu_share));

        // Each screen's recorded chooser is checked in turn, and both must carry the same provider
        // URI.
        for (Intent chooser : new Intent[]{shadowOf(gallery).getNextStartedActivity(),
                shadowOf(detail).getNextStartedActivity()}) {
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(PROVIDER + ASSET, stream.toString());
            // Opening the URI through the resolver reaches the registered provider, which must
            // return the asset bytes unchanged.
            assertArrayEquals(asset(), read(app.getContentResolver().openInputStream(stream)));
        }
    }

    @Test
    public void providerAnswersNameSizeTypeAndBytesAndRefusesAMissingAsset() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + ASSET);
        // With a null projection the provider must still answer display name, size and MIME type.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("green.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(asset().length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        assertArrayEquals(asset(), read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));

        Uri missing = Uri.parse(PROVIDER + "missing.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            // Reached only when no exception is thrown, which fails the test; the expected path is
            // the catch below, where the message must be the formatted string naming the URI.
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
