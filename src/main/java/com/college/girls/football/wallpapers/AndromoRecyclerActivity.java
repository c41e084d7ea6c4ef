/*
 * Builds a two-column RecyclerView of buttons from getActivityClasses(): each entry names an
 * activity relative to the package, its button shows that activity's manifest label, and a tap
 * starts it through ActivityLauncher so the interstitial can come first.
 */
package com.college.girls.football.wallpapers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A screen that lists the app's pages (getActivityClasses(), relative to the package) as buttons in
 * a grid; a tap opens the page.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity implements ItemListener {
    protected RecyclerView recyclerView;
    private String[] pages;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.recycler_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout inflates recycler_main through setContentLayout, so it must run before
        // findViewById looks up R.id.recycler.
        initLayout();

        // Read before the adapter is set, since getItemCount reads pages.length and would fail on
        // null.
        pages = getActivityClasses();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new PageAdapter());
    }

    @Override
    public void openContent(int position) {
        ActivityLauncher.start(this, new Intent().setClassName(this, pageClassName(position)));
    }

    private String pageClassName(int position) {
        // Joins the package name and the entry: an entry "Gallery176952" in package p gives the
        // class "p.Gallery176952".
        return getPackageName() + "." + pages[position];
    }

    /**
     * The page's title, its label in the manifest.
     */
    private CharSequence pageTitle(int position) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getActivityInfo(new ComponentName(this, pageClassName(position)), 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            // An entry missing from the manifest shows its raw class name instead of failing the
            // bind.
            return pages[position];
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the root of
            // dashboard_entry must be a Button, as onBindViewHolder casts it.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_entry, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((Button) holder.itemView).setText(pageTitle(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so a recycled
                    // holder opens its current entry.
                    openContent(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return pages.length;
        }
    }
}
