/*
 * Opens the detail screen of post 5008 and gathers its visible image blocks. It taps the second
 * one, then builds PhotoActivity from the intent that tap starts. The pager must open on the
 * tapped image. The title reads position over total and follows every page change.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Photos (PhotoActivity): a post's images from its detail screen, swiped, titled n/total. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void aPostsImagesSwipeWithTheirPosition() {
        Backend.fresh();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openDetail(host, "5008", false);
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // detailAdapter is read directly; it stays empty until the post's detail has loaded.
        Backend.await(() -> detail.detailAdapter.getCount() > 0);

        // the post's image blocks, top to bottom; tap the second
        ListView list = (ListView) detail.findViewById(R.id.details_new_listview);
        List<View> images = new ArrayList<>();
        // Rows are rendered one by one; only those whose details_content_layout exists and is
        // visible count as image blocks. Text rows fall out this way.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View block = list.getAdapter().getView(i, null, list).findViewById(R.id.details_content_layout);
            if (block != null && block.getVisibility() == View.VISIBLE) {
                images.add(block);
            }
        }
        assertEquals(3, images.size());
        // Tapping the second block must open the photos at index 1.
        images.get(1).performClick();
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());

        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_viewpager);
        // The title is the current index plus one over the image count: index 1 of 3 gives 2/3.
        assertEquals("2/3", photos.getTitle().toString());
        assertEquals(1, pager.getCurrentItem());
        // The images extra carries the URLs in block order, so entry 1 names the post's second
        // image.
        assertTrue(intent.getStringArrayListExtra("images").get(1).contains("say_5008_2"));

        // Moving the pager retitles the screen: index 2 gives 3/3 and index 0 gives 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", photos.getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", photos.getTitle().toString());
    }
}
