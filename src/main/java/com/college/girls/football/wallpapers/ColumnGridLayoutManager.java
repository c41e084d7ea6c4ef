/*
 * Chooses the grid's span count from the RecyclerView it is attached to. With adaptive columns
 * enabled in ScreenUtils, it may widen the requested count so each column's width comes closest to
 * the reference width divided by that count; otherwise it keeps the requested count. Attaching
 * stores the view in a weak reference and recomputes at once, and detaching clears that reference.
 * A view that has no width yet gets a one-shot layout listener, SpanCountUpdater, which recomputes
 * after layout.
 */
package com.college.girls.football.wallpapers;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Mirror of the last count passed through setSpanCount.
     */
    protected int spanCount;
    /** The count asked for; each recomputation starts from it, not from a widened count. */
    private final int requestedSpanCount;
    /**
     * Weak so the manager does not keep a view alive; it points at null while detached, and then
     * computeSpanCount returns its argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        requestedSpanCount = spanCount;
    }

    protected final int computeSpanCount(int columnCount) {
        RecyclerView recyclerView = recyclerViewRef.get();
        final int spanCount;
        if (recyclerView == null) {
            spanCount = columnCount;
        } else {
            if (recyclerView.getWidth() == 0) {
                // Not laid out yet; recompute once the view has a width.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
                spanCount = columnCount;
            } else {
                Context context = recyclerView.getContext();
                if (ScreenUtils.isAdaptiveColumns(context)) {

                    int recyclerViewWidth = recyclerView.getWidth();
                    // columnCount is a divisor here, so it must be greater than zero.
                    int idealWidth = ScreenUtils.getReferenceWidth(context) / columnCount;
                    int minVal = Integer.MAX_VALUE;
                    int prevVal = Integer.MAX_VALUE;

                    // Try up to 9 span counts, picking the one whose column width is closest to the ideal width.
                    int idealSpanCount = columnCount;
                    // Column width only shrinks as the count grows, so the difference falls and
                    // then rises; the loop stops at the first rise, and a tie keeps the smaller
                    // count. Example: width 1080 and ideal 360 with columnCount 2 give widths 540,
                    // 360 and 270 for counts 2, 3 and 4, differences 180, 0 and 90, so 3 is
                    // chosen.
                    for (int i = 0; i < 9; ++i) {
                        int variantSpanCount = columnCount + i;
                        int columnWidth = recyclerViewWidth / variantSpanCount;

                        int val = Math.abs(columnWidth - idealWidth);
                        if (val < minVal) {
                            minVal = val;
                            idealSpanCount = variantSpanCount;
                        } else if (val > prevVal) {
                            break;
                        }

                        prevVal = val;
                    }
                    spanCount = idealSpanCount;
                } else {
                    spanCount = columnCount;
                }
            }
        }
        return spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        recyclerViewRef = new WeakReference<>(view);
        // The reference must be set before computing, or computeSpanCount would return the
        // requested count unchanged.
        setSpanCount(computeSpanCount(requestedSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Removed first so the listener runs only once; before Jelly Bean only the older
                // method name exists.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(requestedSpanCount));
        }
    }
}
