/*
 * Tests publishing from a circle. The editor opens from the circle's publish button. Tags and
 * images come back from SelectTagActivity and GalleryActivity through receiveResult, and a small
 * content provider lists the gallery images as files in the cache directory. The tests check what
 * SetSay sends and the points awarded, and that the new post then heads the circle. They also
 * cover an empty text, which is refused before any request, and a circle whose server-side setting
 * refuses posts.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publishing (PublishActivity with SelectTagActivity and GalleryActivity): SetSay, then the post leads its circle. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    /** Test stand-in for the device's media store: its images are the files listed here. */
    public static class MediaImages extends ContentProvider {
        /**
         * Shared by every instance and every test, so each test must clear it before adding paths.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true tells Android the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, args and order are ignored: every query returns all listed paths in
            // insertion order. Each row carries one value, so the projection must name exactly one
            // column or MatrixCursor rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every entry is reported as a PNG whatever the uri.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery only reads, so writes do nothing: insert gives no uri, delete and update
            // touch 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The editor, opened from the circle's publish button. */
    private static PublishActivity openEditor(String quanId) {
        // Opens circle 101's screen through the shared helper, which waits for its header, then
        // builds the editor from the intent the publish button starts.
        QuanListActivity circle = QuanListActivityTest.open(quanId);
        circle.findViewById(R.id.btn_quan_post).performClick();
        Intent intent = Shadows.shadowOf(circle).getNextStartedActivity();
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    @Test
    public void titleTextTagsAndImagesAreSentAndThePostLeadsItsCircle() throws IOException {
        Store store = Backend.fresh();
        Taps.login(store, "10002");
        // PATHS outlives a test, so it is reset before the two images are listed.
        MediaImages.PATHS.clear();
        MediaImages.PATHS.add(image("a.png"));
        MediaImages.PATHS.add(image("b.png"));
        // Registers the provider under the media authority so that the gallery's image queries
        // reach it.
        Robolectric.buildContentProvider(MediaImages.class).create("media");
        PublishActivity publish = openEditor("101");
        ShadowActivity shadow = Shadows.shadowOf(publish);

        ((EditText) publish.findViewById(R.id.publish_title_edit)).setText("我的练琴计划");
        ((EditText) publish.findViewById(R.id.publish_content_edit)).setText("每天一小时音阶练习。");

        // tags: 求助 and 作品
        publish.findViewById(R.id.publish_tag_view).performClick();
        // The tag picker is started for a result; the shadow keeps that request so the result can
        // be handed back later.
        ShadowActivity.IntentForResult pickTags = shadow.getNextStartedActivityForResult();
        SelectTagActivity select = Robolectric.buildActivity(SelectTagActivity.class, pickTags.intent).setup().get();
        ListView tagList = ((PullToRefreshListView) select.findViewById(R.id.weiquan_listview)).getRefreshableView();
        // Positions 0 and 2 select 求助 and 作品; the title bar button confirms the choice.
        tagList.performItemClick(tagList.getChildAt(0), 0, tagList.getItemIdAtPosition(0));
        tagList.performItemClick(tagList.getChildAt(2), 2, tagList.getItemIdAtPosition(2));
        select.findViewById(R.id.weiquan_titlebar_otherbtn).performClick();
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result code and intent are passed to the editor by hand.
        shadow.receiveResult(pickTags.intent, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        // The chosen tags are shown joined by a space, in list order.
        assertEquals("求助 作品", ((TextView) publish.findViewById(R.id.publish_tag_view)).getText().toString());

        // images: the add button, "从相册选择", both pictures of the gallery
        ViewGroup photos = (ViewGroup) publish.findViewById(R.id.publish_photo_view);
        // The last child of the photo row is the add button; it opens a dialog whose item 1 is
        // 从相册选择.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("从相册选择", choices.getItemAtPosition(1));
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        ShadowActivity.IntentForResult pickImages = shadow.getNextStartedActivityForResult();
        final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pickImages.intent).setup().get();
        final RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.gallery_recyclerview);
        // Grid rows are bound asynchronously from the provider's cursor; two children means both
        // listed files are shown.
        Backend.await(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.item_checkbox).performClick();
        grid.getChildAt(1).findViewById(R.id.item_checkbox).performClick();
        gallery.findViewById(R.id.weiquan_titlebar_otherbtn).performClick();
        shadow.receiveResult(pickImages.intent, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
        // Three children: the two chosen images plus the add button, which stays last.
        assertEquals(3, photos.getChildCount());

        // Sending finishes the editor only after SetSay succeeds, so waiting on isFinishing waits
        // for the request.
        publish.findViewById(R.id.weiquan_titlebar_otherbtn).performClick();
        Backend.await(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject say = store.table("says").get(0);
        assertEquals("我的练琴计划", say.get("title").getAsString());
        // Tags go as their ids: 求助 is 11 and 作品 is 13.
        assertEquals("[\"11\",\"13\"]", say.get("tags").toString());
        assertEquals(3, say.getAsJsonArray("text").size());
        // Both gallery images are uploaded as files of the SetSay request.
        assertEquals(2, store.requests("SetSay").get(0).files.size());
        // The points show the daily task reward of +10 for the first post.
        assertEquals(55, store.userById("10002").get("integral").getAsInt()); // the daily task 发布动态 (+10)

        // back in the circle, the new post comes first
        QuanListActivity circle = QuanListActivityTest.open("101");
        // Tag 0 is the 全部 page; the first item after the headers must be the new post.
        final ListView posts = QuanListActivityTest.posts(circle, "0");
        // the cached list shows first; the server's list replaces it
        Backend.await(() -> posts.getAdapter().getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount()
                && "我的练琴计划".equals(((QuanItemModel) posts.getItemAtPosition(posts.getHeaderViewsCount())).getTitle()));
    }

    /**
     * A title without content is refused locally: a toast, no request, and the editor stays open.
     */
    @Test
    public void emptyTextShowsTheHintAndSendsNothing() {
        Store store = Backend.fresh();
        Taps.login(store, "10002");
        PublishActivity publish = openEditor("101");
        ((EditText) publish.findViewById(R.id.publish_title_edit)).setText("只有标题");
        publish.findViewById(R.id.weiquan_titlebar_otherbtn).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store.requests("SetSay").isEmpty());
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void aCircleClosedToPostsRefusesWithTheServersMessage() {
        Store store = Backend.fresh();
        Taps.login(store, "10002");
        PublishActivity publish = openEditor("101");
        // The circle is closed to posts only after the editor has opened. The refusal therefore
        // comes from the SetSay response, not from any check the editor made on opening.
        store.find("quans", "quan_id", "101").addProperty("open_say", "2");
        ((EditText) publish.findViewById(R.id.publish_content_edit)).setText("还能发吗？");
        publish.findViewById(R.id.weiquan_titlebar_otherbtn).performClick();
        // Waiting on both the recorded request and the toast ensures the message shown is the
        // server's reply.
        Backend.await(() -> !store.requests("SetSay").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该圈子暂不允许发帖", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    private static String image(String name) throws IOException {
        // Writes a tiny file under the app's cache directory and returns its absolute path for the
        // provider to list.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        return file.getAbsolutePath();
    }
}
