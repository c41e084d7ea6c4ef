package com.college.girls.football.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen that pages through the Gallery176952 photos. It offers a caption toggle, sharing,
 * and setting the current photo as wallpaper from the options menu or the context menu.
 */
public class Gallery176952_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one gate is shared by every instance of this activity.
     */
    private static AndromoActivity.LaunchGate launchGate = new AndromoActivity.LaunchGate();
    // A PagerAdapter which keeps track of the current item in the pager.
    Gallery176952_Content.PhotoPagerAdapter pagerAdapter;
    // Our Photo ViewPager.
    PhotoViewPager photoPager;
    // The currently selected index, if any.
    int selectedIndex = -1;
    /**
     * Always set to 2 by checkStoragePermission, which is the case handled in
     * onRequestPermissionsResult. The literal 2 used there must stay equal to this value.
     */
    private int permissionRequestCode;
    /**
     * Determines if this activity uses the intent-supplied index.
     */
    private boolean useIntentIndex = true;
    /**
     * Determines if wallpapers will be shown.
     */
    private boolean wallpaperEnabled = !ApiChecker.isWallpaperDisabled();
    /**
     * Determines if sharing will be shown.
     */
    private boolean shareEnabled = true;
    /**
     * Determines if captions will be shown.
     */
    private boolean captionsEnabled = true;
    /**
     * Our handler for the wallpaper transaction. This handler will get the {@link Intent#ACTION_WALLPAPER_CHANGED} broadcast from the system,
     * and will display a message if we had set the wallpaper most recently.
     */
    private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();
    /**
     * Remember if we were trying to set a wallpaper.
     */
    private boolean wallpaperPending = false;
    /**
     * Are captions currently shown?
     */
    private boolean captionsShown = captionsEnabled;
    /**
     * Our ImageCache helper.
     */
    private ImageCache imageCache = null;

    private Uri saveToPictures(int nPos, boolean isWallpaper) {
        //copy wallpaper file from APK to local folder
        String filename = getPhotoPath(nPos);
        Uri fileUri = null;
        File outFile = null;
        if (filename != "") {
            Uri uri = Uri.parse(filename);
            if (uri != null) {
                String srcFile = uri.getLastPathSegment();
                // file extension after the last "."
                int lastDot = srcFile.lastIndexOf(".");
                // The suffix keeps the dot, so "photo.png" gives ".png".
                String strSuffix = srcFile.substring(lastDot);
                String outputFileName = srcFile;
                // Wallpaper copies are always named "wallpaper" with the source extension.
                // Together with uniqueFileUri, repeated saves give wallpaper.png, wallpaper1.png,
                // wallpaper2.png and so on.
                if (isWallpaper) {
                    if (srcFile != null && !"".equals(srcFile)) {
                        outputFileName = "wallpaper";
                        lastDot = srcFile.lastIndexOf(".");
                        strSuffix = srcFile.substring(lastDot);
                    } else {
                        outputFileName = "wallpaper";
                        strSuffix = ".jpg";
                    }
                }
                else
                {
                    if (srcFile == null || "".equals(srcFile)) {
                        outputFileName = "image";
                        strSuffix = ".jpg";
                    }
                }

                File f = null;
                // From FROYO on, the public Pictures directory comes from the API. Older builds
                // assemble the same path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    f = new File(Environment.
                            getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "College Football Wallpapers");
                }
                else
                {
                    f = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "College Football Wallpapers");
                }

                // mkdirs also creates any missing parent folders.
                if (!f.exists())
                    f.mkdirs();

                String strOutDirectory = f.getAbsolutePath();
                String strOutFileUri;
                if (strOutDirectory != null)
                    strOutFileUri = uniqueFileUri(strOutDirectory, outputFileName, strSuffix);
                else
                    strOutFileUri = null;

                if (strOutFileUri != null)
                {
                    fileUri = Uri.parse(strOutFileUri);
                    if (fileUri != null) {
                        outFile = new File(fileUri.getPath());
                    }
                }

                if (outFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK. Otherwise
                        // it throws, the catch below handles it, and no file is written.
                        copyAssetToFile(getResources().getAssets().openFd(filename), outFile);

                        //let media scanner know about this new wallpaper file
                        Intent intent =
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        // The media scanner broadcast makes the new file visible to gallery apps.
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return fileUri;
    }

    /**
     * Make sure the path is unique so it doesn't overwrite other wallpaper images
     *
     * @param strDirectory folder to store wallpaper image
     * @param fileName     initial filename to store as
     * @param suffix       image format suffix
     * @return filename path that doesn't overwrite current files
     */
    private static String uniqueFileUri(String strDirectory, String fileName, String suffix) {
        String strOut = fileName + suffix;

        File outFile = new File(strDirectory, strOut);
        int count = 0;
        while (outFile.exists()) {
            count++;
            strOut = fileName + count + suffix;
            outFile = new File(strDirectory, strOut);
        }
        strOut = "file://" + strDirectory + File.separator + strOut;
        return strOut;
    }

    /**
     * Display or hide the caption for this item.
     */
    private void applyCaptionState(int itemIndex, boolean shouldShow, boolean animate) {
        // make sure we're actually in our supposed range
        if (itemIndex >= 0 && itemIndex < pagerAdapter.getCount()) {
            // find the fragment (if any) at this index
            PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(photoPager, itemIndex);

            // set the caption
            if (frag != null) {
                // instantiateItem returns the pager's existing fragment or creates one, and the
                // override below records it in fragmentRefs.
                frag.setCaptionVisible(shouldShow, animate);
            }
        }
    }

    /**
     * Streams the asset in 8 KB chunks. Any IOException is logged and rethrown, including one from
     * close. Closing the buffered output flushes it, so a write error can surface only at that
     * point.
     */
    private static void copyAssetToFile(AssetFileDescriptor in, File outFile) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(in.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(outFile));
            // read returns -1 at end of stream and may fill less than the buffer, so exactly n
            // bytes are written each time.
            for (int n = inStream.read(buffer); n != -1; n = inStream.read(buffer)) {
                outStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Applies the current caption state, without animation, to page nPos and the page after it. On
     * the last page, nPos + 1 fails applyCaptionState's range check and is skipped.
     */
    @Override
    public final void onPageScrolled(int nPos, float positionOffset, int offsetPixels) {

        applyCaptionState(nPos, captionsShown, false);
        applyCaptionState(nPos + 1, captionsShown, false);
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final void onPageSelected(int nPos) {
        // Resets activeView before reapplying the caption state to the page at nPos.
        photoPager.activeView = null;
        applyCaptionState(nPos, captionsShown, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery176952_activity_title);
    }

    @Override
    protected final boolean checkLaunchGate() {
        return launchGate.check(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getStyleOverride() {
        // Swap the unpinned detail styles for their pinned counterparts.
        int s = super.getStyleOverride();
        if (s == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (s == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        } else {
            return s;
        }
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids 1 and 3 match those added in onCreateContextMenu. Group 2 is consumed with no
     * action, and any other group goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // figure out the current item
        final int nPos = photoPager.getCurrentItem();
        if (nPos != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    // handle wallpaper
                    if (wallpaperEnabled) {
                        // The permission check calls setAsWallpaper directly when write access is
                        // already granted.
                        checkStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // handle share
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(nPos);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(menuItem);
            }
            return true;
        }

        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before findViewById below, which looks up views from the inflated layout.
        initLayout();

        // restore our captions state from the saved instance
        if (savedInstanceState != null) {
            // Defaults to shown when the key is missing.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsShown = captionsEnabled;
        }

        // initialize our image cache
        imageCache = ImageCache.getInstance(this);

        // create our IntentFilter, which will be used in conjunction with the ACTION_WALLPAPER_CHANGED broadcast intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        // register the broadcast handler with the appropriate IntentFilter
        registerReceiver(wallpaperSetReceiver, filter);

        // create our adapters
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // set up the Photo ViewPager
        photoPager = findViewById(R.id.pager);

        // 16 dp converted to pixels and truncated. At density 2.0 this is 32 px.
        int margin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        photoPager.setPageMargin(margin);

        // hook up the page change listener here rather than in XML
        photoPager.setAdapter(pagerAdapter);
        // The adapter is attached before setCurrentItem below so the requested index has pages to
        // select.
        photoPager.setOnPageChangeListener(this);

        // figure out if we have an intent index
        if (useIntentIndex) {
            int index = -1;
            final Bundle extras = getIntent().getExtras();

            // we'll assume that the argument bundle is correct
            if (extras != null) {
                // -1 means no index was passed, which leaves the pager on page 0. ViewPager clamps
                // an index past the end to the last page.
                index = extras.getInt("index_position", -1);
            }

            // Always use the first item if things aren't as expected.
            if (index != -1) {
                photoPager.setCurrentItem(index, false);
            }
        }

        // The content banner is loaded here once and again on every refreshAds.
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            // These group ids are what onContextItemSelected switches on; changing one requires
            // changing the other.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // Items are inflated first and the disabled ones removed. The share button is added in
        // code.
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Create the share button
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister the wallpaper set handler
        unregisterReceiver(wallpaperSetReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // all common commands start from R.id - and all built-ins start from android.R.id
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                checkStoragePermission();
                return true;
            case R.id.share:
                startActivity(createShareIntent(photoPager.getCurrentItem()));
                return true;

            case R.id.captions:
                // toggle caption state; do it for all items for this for now
                captionsShown = !captionsShown;

                // update the current item, then the other loaded ones
                final int nPos = photoPager.getCurrentItem();
                applyCaptionState(nPos, captionsShown, true);
                // Uses fragmentRefs rather than instantiateItem so pages the adapter no longer
                // holds are not recreated. The current page was already updated with animation
                // above.
                for (int itemIndex = 0; itemIndex < pagerAdapter.getCount(); itemIndex++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(itemIndex);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                    if ((itemIndex != nPos) && (frag != null)) {
                        frag.setCaptionVisible(captionsShown, false);
                    }
                }

                return true;
        }

        // activity should have looked above
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 2 is the code used by checkStoragePermission. Only one permission is requested, so only
        // the first result is checked.
        switch (requestCode) {
            case 2: {
                // If request is granted, start writing wallpaper file to device
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(photoPager.getCurrentItem());
                }
                break;
            }
            default: {
                // Invoke the superclass to handle it
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {

        // only restore captions state.
        if (state != null) {
            // Same key and default as in onCreate. This runs after onStart and overwrites the
            // value read there.
            captionsShown = state.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

        super.onSaveInstanceState(bundle);

        // save our captions state
        // NOTE: bundle shouldn't be null. that shouldn't happen.
        if (bundle != null) {
            // Read back under the same key by onCreate and onRestoreInstanceState.
            bundle.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Share this photo.
     */
    private Intent createShareIntent(int nPos) {

        if (shareEnabled) {
            Intent shareIntent;
            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                String filename = getPhotoPath(nPos);
                if (filename != "") {
                    // The authority must match the provider that serves these asset paths.
                    Uri uri = Uri.parse("content://com.college.girls.football.wallpapers.provider.FileAssetProvider/" + filename);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    shareIntent = null;
                }

            } else {
                shareIntent = null;
            }

            if (shareIntent != null) {

                String title = getString(R.string.share_using);
                return Intent.createChooser(shareIntent, title);
            }
        }

        return null;
    }

    /**
     * Maps a position to its asset path. For example, entry "a.jpg" gives
     * "Gallery176952/gallery_865632_609770_176952/a.jpg". Out-of-range positions give an empty
     * string.
     */
    private String getPhotoPath(int nPos) {

        String filename = "";
        String[] files = getResources().getStringArray(R.array.Gallery176952_photo_files);
        if (nPos >= 0 && nPos < files.length) {
            String baseFile = files[nPos];
            if (!baseFile.isEmpty()) {
                // Must match the base path used in PhotoPagerAdapter.getItem.
                String basePath = "Gallery176952/gallery_865632_609770_176952/";
                filename = basePath + baseFile;
            }
        }

        return filename;
    }

    /**
     * Set the selected image file as a wallpaper.
     */
    private void setAsWallpaper(int nPos) {
        // Below GINGERBREAD without attach-data support, the asset stream is handed straight to
        // WallpaperManager. Otherwise the photo is copied to Pictures, registered in MediaStore,
        // and offered to an ACTION_ATTACH_DATA chooser.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!PermissionHelper.isChooserSupported())) {
            // We're on Froyo, try the old fashioned way
            if (wallpaperEnabled) {
                String filename = getPhotoPath(nPos);
                if (filename != "") {

                    try {
                        // Set before setStream so the WALLPAPER_CHANGED receiver shows the success
                        // toast. It is cleared here only on failure.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(filename);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(in);
                        in.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            // Newer devices, use the Content Provider Model
            if (wallpaperEnabled) {
                String filename = getPhotoPath(nPos);
                if (filename != "") {
                    // wallpaperEnabled is true on this path, so the copy is named wallpaper*.
                    Uri uri = saveToPictures(nPos, wallpaperEnabled);

                    File file = new File(uri.getPath());
                    String file_path = file.getAbsolutePath();

                    Uri contentUri = null;
                    // First check if MediaStore already contains this file
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{file_path}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns._ID));
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (file.exists()) {
                        // No entry: Add to media store
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, file_path);
                        // Inserts only when the copied file exists. Otherwise contentUri stays
                        // null and nothing is launched.
                        contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) cursor.close();

                    if (contentUri != null) {
                        // now we've got the image in the media store, we should be getting bindable content out of it
                        Intent setAsImage = new Intent(Intent.ACTION_ATTACH_DATA);
                        setAsImage.setDataAndType(contentUri, "image/*");
                        setAsImage.putExtra("mimeType", "image/*");
                        // Lets the chosen app open the MediaStore Uri without holding storage
                        // permission itself.
                        setAsImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // using createChooser makes the system always display the dialog, even if the user has a default set
                        Intent chooser = Intent.createChooser(setAsImage, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            // ActivityNotFoundException means no app accepts ACTION_ATTACH_DATA.
                            // In that case the fallback handler or a direct WallpaperManager call
                            // is used.
                            startActivity(chooser);
                        } catch (ActivityNotFoundException anf) {
                            if (PermissionHelper.hasFallback()) {
                                PermissionHelper.showFallback(this);
                            } else {
                                // fall back to setting the wallpaper directly
                                try {
                                    if (filename != "") {

                                        try {
                                            wallpaperPending = true;
                                            InputStream in = getResources().getAssets().open(filename);
                                            WallpaperManager manager = WallpaperManager.getInstance(this);
                                            manager.setStream(in);
                                            in.close();
                                        } catch (IOException e) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException npe) {
                                    // could not set the wallpaper; give up silently
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With write access already granted, sets the wallpaper at once. Otherwise it requests access,
     * showing the rationale dialog first when the system asks for one. The result arrives in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {

        // Supply a unique id to this request.
        permissionRequestCode = 2;

        // Check to see if we have write storage access
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        switch (id) {
                            // Only the positive button requests the permission; any other button
                            // just closes the dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                // Request write storage permission for this app
                                ActivityCompat.requestPermissions(Gallery176952_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.file_save_permission_request))
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener);
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            setAsWallpaper(photoPager.getCurrentItem());
        }
    }

    /**
     * Listens for wallpaper set intents.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Any wallpaper change while a set is pending, even one made by another app, shows the
            // toast and clears the flag.
            if (wallpaperPending) {
                // create a toast and show it
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

                // clear the pending wallpaper flag
                wallpaperPending = false;
            }
        }
    }

    /**
     * A helper class for handling photos inside view pager.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references to the fragments created so far, by position.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        /**
         * Constructs a new PhotoPagerAdapter.
         *
         * @param fm The fragment manager to wrap.
         */
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // This is necessary to make sure we don't hold onto a fragment that's been destroyed
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

            // The superclass removes the fragment first, then the stale reference is cleared.
            super.destroyItem(container, position, object);

            // clear from our weak reference (if it exists)
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        /**
         * Returns the number of items in the pager adapter.
         *
         * @return the number of photo files.
         */
        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Gallery176952_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {

            // Our photo filenames, titles, and captions.
            Resources r = getResources();
            if (r != null) {
                // The titles and captions arrays are indexed by the same position, so they need at
                // least as many entries as filenames.
                String filenames[] = r.getStringArray(R.array.Gallery176952_photo_files);
                String titles[] = r.getStringArray(R.array.Gallery176952_photo_titles);
                String captions[] = r.getStringArray(R.array.Gallery176952_photo_captions);
                if ((filenames != null) && (titles != null) && (captions != null)) {
                    String basePath = "Gallery176952/gallery_865632_609770_176952/";
                    return PhotoViewerFragment
                            .newInstance(basePath + filenames[position], titles[position], captions[position], captionsShown, imageCache);
                }
            }

            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // first let the parent create it
            Object item = super.instantiateItem(container, position);

            // be sure we're dealing with the right type before tucking it away
            if (item != null) {
                // Every page comes from getItem, so each item is a PhotoViewerFragment.
                PhotoViewerFragment pvf = (PhotoViewerFragment) item;

                // clear any previous set
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }

                // (re)set it to the new value
                fragmentRefs.put(position, new WeakReference<Fragment>(pvf));
            }

            return item;
        }
    }
}
