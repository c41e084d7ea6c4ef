/*
 * A ViewPager with a public activeView slot that other code sets; the class itself never touches
 * it.
 */
package com.college.girls.football.wallpapers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail screen's pager.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The view of the page in use; reset when another page is selected.
     */
    public View activeView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * The constructor used when the pager is inflated from XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
