/*
 * Drives the gallery grid and the detail screen in Robolectric: thumbnails load at their size, a
 * tap carries the photo index, the pager opens on that photo with its texts, the captions item
 * survives recreation, Up finishes, and ImageLoadTask honours view tags. Static helpers build
 * detail screens and reach a pager page's view.
 */
package com.college.girls.football.wallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Glide decodes on its own threads and answers on the main looper, so the test idles it until
     * the view shows a photo.
     */
    static void idleUntilShown(ImageView view) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    static Gallery176952_Content detailOn(int index) {
        return detailController(index).get();
    }

    static ActivityController<Gallery176952_Content> detailController(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery176952_Content.class)
                .putExtra("index_position", index);
        // setup() runs create, start and resume, so the pages exist when the test looks.
        return Robolectric.buildActivity(Gallery176952_Content.class, intent).setup();
    }

    static View page(Gallery176952_Content detail, int index) {
        // Takes the fragment that the pager adapter holds for that index and returns its root
        // view.
        return detail.pagerAdapter.fragmentRefs.get(index).get().getView();
    }

    @Test
    public void gridShowsALoadedSquareThumbnailPerPhoto() throws Exception {
        Gallery176952 gallery = Robolectric.buildActivity(Gallery176952.class).setup().get();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler);

        // A 320 x 470 px display: cells of min(106, 156) px make 3.02 columns, so 4 columns of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three cells, one per photo.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            assertEquals(80, thumbnail.getLayoutParams().height);
            idleUntilShown(thumbnail);
        }
    }

    @Test
    public void tapOpensTheDetailScreenOnThatPhoto() {
        Gallery176952 gallery = Robolectric.buildActivity(Gallery176952.class).setup().get();
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(2).performClick();

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery176952_Content.class.getName(), next.getComponent().getClassName());
        // The third cell carries index 2, which the detail screen reads from index_position.
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void detailPagesToThePhotoWithItsTitleAndCaption() throws Exception {
        Gallery176952_Content detail = detailOn(1);
        // The pager opens on the index from the intent.
        assertEquals(1, detail.photoPager.getCurrentItem());

        View page = page(detail, 1);
        assertEquals("Green", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        ImageView image = (ImageView) page.findViewById(R.id.image);
        idleUntilShown(image);
    }

    @Test
    public void captionsItemTogglesTheLoadedPagesAndSurvivesRecreation() {
        ActivityController<Gallery176952_Content> controller = detailController(1);
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // All three pages are loaded, and each has hidden its caption.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(controller.get(), i).findViewById(R.id.caption_layout).getVisibility());
        }

        // Recreation rebuilds the fragments from their saved arguments, where captionShown is now
        // false.
        controller.recreate();
        Gallery176952_Content recreated = controller.get();
        assertEquals(View.GONE, page(recreated, 1).findViewById(R.id.caption_layout).getVisibility());

        shadowOf(recreated).clickMenuItem(R.id.captions);
        // A second click turns captions back on.
        assertEquals(View.VISIBLE, page(recreated, 1).findViewById(R.id.caption_layout).getVisibility());
    }

    @Test
    public void upFinishesTheDetailScreen() {
        Gallery176952_Content detail = detailOn(0);
        // True means handleItem consumed the Up item.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void loadTaskSetsOnlyAViewStillWaitingForThePathInArgb8888() throws Exception {
        String path = "Gallery176952/gallery_865632_609770_176952/blue.jpg";
        ImageView movedOn = new ImageView(RuntimeEnvironment.getApplication());
        movedOn.setTag("Gallery176952/gallery_865632_609770_176952/red.jpg");
        ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
        waiting.setTag(path);

        // Both tasks load the same path; only the view whose tag still names it gets the bitmap.
        new ImageLoadTask(movedOn, path).start();
        new ImageLoadTask(waiting, path).start();
        idleUntilShown(waiting);

        // movedOn's tag names another photo, so it stays empty even though the bitmap was cached.
        assertNull(movedOn.getDrawable());
        // Glide 3 decodes a JPEG as RGB_565 unless GlideConfiguration asks for ARGB_8888.
        assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) waiting.getDrawable()).getBitmap().getConfig());
    }
}
