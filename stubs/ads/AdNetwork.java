/*
 * Stand-in for the ad network, which can't be had here. It never has an ad to give (no fill)
 * unless a test's own call to setFill gives it one; a shown interstitial stays until closeAd().
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {
    private static boolean fill = false;
    private static Interstitial shown;

    public static void setFill(boolean hasFill) {
        fill = hasFill;
    }

    /**
     * A banner, or null with no fill.
     */
    public static View loadBanner(Context context) {
        if (!fill) {
            return null;
        }
        TextView banner = new TextView(context);
        banner.setText("Ad");
        return banner;
    }

    /**
     * The user closes the interstitial on screen.
     */
    public static void closeAd() {
        Interstitial ad = shown;
        shown = null;
        ad.listener.onClosed();
    }

    public interface Listener {
        void onLoaded();

        void onFailedToLoad();

        void onClosed();
    }

    /**
     * A full-screen ad: each load gives at most one show. Loads answer at once.
     */
    public static final class Interstitial {
        private Listener listener;
        private boolean loaded = false;

        public void load(Listener listener) {
            this.listener = listener;
            loaded = fill;
            if (loaded) {
                listener.onLoaded();
            } else {
                listener.onFailedToLoad();
            }
        }

        public boolean isLoaded() {
            return loaded;
        }

        public boolean isLoading() {
            return false;
        }

        public void show(Activity activity) {
            loaded = false;
            shown = this;
        }
    }
}
