/*
 * Exercises SearchActivity: the key words, the saved history, suggestions fetched while typing,
 * picking a suggestion and clearing the history. setUp builds a fresh Store, loads the global
 * model and saves one earlier word into the history prefs, all before opening the screen, so both
 * are present when it builds its views. The controller is kept so tests can pause and resume the
 * activity and see the history redrawn. Suggestions arrive asynchronously, so tests count adapter
 * changes with a DataSetObserver and wait with Backend.await instead of reading at once.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, history, suggestions while typing, submitting a word, and clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Store store;
    /**
     * Kept so tests can pause and resume the same activity instance.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;
    private AutoCompleteTextView input;

    @Before
    public void setUp() {
        store = Backend.fresh();
        RelationActivityTest.loadGlobalModel();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An earlier search.
        PrefsUtil.addSearchHistory(host, "五线谱");
        IntentLauncher.openSearch(host);
        controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        search = controller.get();
        input = (AutoCompleteTextView) search.findViewById(R.id.weiquan_titlebar_searchview);
    }

    /**
     * Texts of the history container in order: the title label, the clear action, then the words,
     * newest first.
     */
    private List<String> history() {
        return Screens.texts(search.findViewById(R.id.search_history_words));
    }

    /** Types one more character, as a key press does. */
    private void type(String text) {
        // append keeps the text already typed, so typing "钢" and then "琴入" yields "钢琴入" rather
        // than replacing it.
        input.append(text);
    }

    @Test
    public void suggestsWhileTypingAndSubmitsThePickedWord() {
        assertEquals(Arrays.asList("钢琴入门", "吉他和弦", "五线谱", "考级"), Screens.texts(search.findViewById(R.id.search_key_words)));
        assertEquals(Arrays.asList("历史搜索", "清空", "五线谱"), history());

        // A one-element array lets the anonymous observer count changes, since a captured local
        // must be effectively final.
        final int[] changes = new int[1];
        input.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        type("钢");
        // The first change shows the suggestion reply arrived; the last sg_get request must carry
        // the text typed so far.
        Backend.await(() -> changes[0] > 0);
        List<Request> asked = store.requests("sg_get");
        assertEquals("钢", asked.get(asked.size() - 1).param("word"));
        // The suggestions for the key just typed show.
        Backend.await(() -> input.getAdapter().getCount() == 2);
        // The next key filters the suggestions that came.
        type("琴入");
        Backend.await(() -> input.getAdapter().getCount() == 1);
        assertEquals("钢琴入门", input.getAdapter().getItem(0).toString());

        input.showDropDown();
        // Picking the first drop-down row must start SearchResultActivity with the picked word as
        // the word extra.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("钢琴入门", result.getStringExtra("word"));
        // Back from the results, the history starts with the word.
        controller.pause().resume();
        // Resume rebuilds the history, with the picked word placed before the older one.
        assertEquals(Arrays.asList("历史搜索", "清空", "钢琴入门", "五线谱"), history());
    }

    @Test
    public void anEmptyWordIsNotSearchedAndClearingEmptiesTheHistory() {
        search.findViewById(R.id.weiquan_titlebar_search).performClick();
        // Draining the main looper runs anything the click posted, so finding no started activity
        // is not just a matter of timing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The history container's first child is its title row, whose second child is the clear
        // text.
        ViewGroup title = (ViewGroup) ((ViewGroup) search.findViewById(R.id.search_history_words)).getChildAt(0);
        TextView clear = (TextView) title.getChildAt(1);
        assertEquals("清空", clear.getText().toString());
        clear.performClick();
        assertEquals(View.GONE, search.findViewById(R.id.search_history_words).getVisibility());
        assertEquals(Collections.emptyList(), PrefsUtil.getSearchHistory(search));
        controller.pause().resume();
        // Still hidden after pause and resume, showing the clearing reached the stored prefs and
        // not only the view.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_words).getVisibility());
    }
}
