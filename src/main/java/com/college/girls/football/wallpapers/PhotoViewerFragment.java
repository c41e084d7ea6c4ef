/*
 * Builds one photo page from its arguments bundle: the texts are set at once, and the photo comes
 * from the shared ImageCache or, on a miss, arrives later through an ImageLoadTask keyed by the
 * view's tag. The caption choice lives in the arguments, so the activity can toggle it on live
 * pages and recreated ones read it back.
 */
package com.college.girls.football.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the detail screen: the photo, its title and its caption. A long press opens the
 * activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private ImageCache imageCache;
    private View captionLayout;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionShown, ImageCache imageCache) {
        // Everything needed after recreation goes in the arguments; the cache is set directly on
        // the field and is lost when the system rebuilds the fragment.
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionShown", captionShown);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        // Found before setCaptionVisible runs, which otherwise returns early on a null layout.
        captionLayout = view.findViewById(R.id.caption_layout);
        setCaptionVisible(args.getBoolean("captionShown"), false);

        // A fragment restored after recreation has no cache handed in.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString("path");
        ImageView image = view.findViewById(R.id.image);
        // Tagged before the lookup so the load task's tag check matches this path.
        image.setTag(path);
        BitmapDrawable drawable = imageCache.getBitmap(path, new ImageLoadTask(image, path));
        // Null means a load has started; the image stays empty until the task sets it.
        if (drawable != null) {
            image.setImageDrawable(drawable);
        }

        registerForContextMenu(view);
        return view;
    }

    /**
     * Shows or hides the title and caption, fading them when animate is set. The choice is kept in
     * the arguments, so a page restored later shows it too.
     */
    public void setCaptionVisible(boolean show, boolean animate) {
        // Saved first, so a call made before the view exists still takes effect when onCreateView
        // reads it.
        getArguments().putBoolean("captionShown", show);
        if (captionLayout == null) {
            return;
        }
        if (animate) {
            AlphaAnimation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The visibility changes at once on the next line; the 300 ms fade only animates that
            // change.
            fade.setDuration(300);
            captionLayout.startAnimation(fade);
        }
        captionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
