/*
 * Picks a target size from the view, asks Glide for the asset as a bitmap at that size, then
 * caches the result and sets it on the view only if the view's tag still matches.
 */
package com.college.girls.football.wallpapers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Decodes a photo asset in the background through Glide, sized to the view, and puts it into the
 * ImageCache. The view gets it only while its tag still names this asset path.
 */
public class ImageLoadTask {
    private final ImageView view;
    private final String assetPath;

    public ImageLoadTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    public void start() {
        // Sizes fall back in turn: measured size, then layout params, then Glide's original size;
        // an unmeasured view with 80 x 80 params gets an 80 x 80 target.
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if ((width <= 0 || height <= 0) && params != null) {
            width = params.width;
            height = params.height;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative, so such params also end at the original
        // size.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        // The application context ties the request to the app's lifecycle, so leaving the screen
        // doesn't cancel it.
        Glide.with(view.getContext().getApplicationContext())
                .load(Uri.parse("file:///android_asset/" + assetPath))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                        // Cached even when the view has moved on, so the photo is ready for the
                        // next lookup.
                        ImageCache.getInstance(view.getContext()).put(assetPath, drawable);
                        // A recycled view may be tagged with a newer path by now; setting this
                        // bitmap would show the wrong photo.
                        if (assetPath.equals(view.getTag())) {
                            view.setImageDrawable(drawable);
                        }
                    }
                });
    }
}
