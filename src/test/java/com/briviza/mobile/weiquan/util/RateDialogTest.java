/*
 * Drives the home screen's rating dialog end to end. Each test adds one home-module entry with
 * need_score set to the store from Backend.fresh(), then launches MainTabsActivity. It waits until
 * that entry's row is listed, lays out fresh rows from the adapter and clicks the first view
 * tagged with an item that needs a score. The shared helper also checks that the dialog is showing
 * under the rate title. The positive button must start the market intent for the app's package and
 * set PrefsUtil.hasScored, while the negative button must only close the dialog.
 */
package com.briviza.mobile.weiquan.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating dialog an item that needs a score opens on the home page, and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** The cell of the row whose tag is an item asking for a score. */
    private static View scoreCell(View view) {
        // The view itself is checked before its children, so the outermost matching view wins. A
        // tag of another type, or an item whose isNeedScore is false, falls through to the child
        // search.
        if (view.getTag() instanceof QuanNewItem && ((QuanNewItem) view.getTag()).isNeedScore()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scoreCell(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null means neither this view nor any descendant matched, and the caller's loop then
        // moves on to the next row.
        return null;
    }

    private static MainTabsActivity homeWithAScoreItem() {
        Store store = Backend.fresh();
        // The entry goes into the index_modules record whose module_id is "3". Its need_score of
        // "1" is what the test relies on to get an item that needs a score, and its name is the
        // text clickTheScoreItem waits for.
        store.find("index_modules", "module_id", "3").add("data", JsonParser.parseString(
                "[{\"id\":\"106\",\"index_type\":\"quan\",\"name\":\"名家大师课\",\"text\":\"大师课\",\"needlogin\":0,"
                        + "\"need_score\":\"1\",\"jump\":{\"jump_type\":\"quan\",\"jump_value\":\"106\"}}]"));
        // The store is filled before the build so the activity finds the entry when it loads.
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE"))
                .setup().get();
    }

    private static AlertDialog clickTheScoreItem(MainTabsActivity main) {
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.weiquan_listview)).getRefreshableView();
        // The list fills later than setup() returns, so this waits until Screens.rows shows the
        // module name before asking the adapter for views.
        Backend.await(() -> Screens.rows(list).contains("名家大师课"));
        View cell = null;
        // The loop stops at the first row holding a matching view. If no row has one, cell stays
        // null, and the performClick call below throws a NullPointerException instead of failing
        // an assertion.
        for (int i = 0; cell == null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is built fresh, measured at an exact 480 px width with unbounded height,
            // and then laid out at its measured size, so it is searched in a laid-out state.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            cell = scoreCell(row);
        }
        // performClick returns true only when a click listener ran, so this also proves the cell
        // has one.
        assertTrue(cell.performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Getting the latest dialog alone could return some other AlertDialog; the title check
        // pins it to the rating dialog.
        assertEquals(main.getString(R.string.str_rate_title), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void theRateButtonOpensThisAppInTheMarket() {
        MainTabsActivity main = homeWithAScoreItem();
        AlertDialog dialog = clickTheScoreItem(main);
        // Nothing has been started before the click, so any intent read after the button click can
        // only come from that click.
        assertNull(shadowOf(main).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs the tasks queued on the main looper, so whatever the click posted has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.briviza.mobile.education", market.getDataString());
        assertFalse(dialog.isShowing());
        // The score flag is set only by this button; the other test checks that it stays false
        // after the negative button.
        assertTrue(PrefsUtil.hasScored(main));
    }

    @Test
    public void laterOnlyClosesTheDialog() {
        MainTabsActivity main = homeWithAScoreItem();
        AlertDialog dialog = clickTheScoreItem(main);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The negative button must dismiss the dialog, start no activity and leave the score
        // unrecorded.
        assertFalse(PrefsUtil.hasScored(main));
    }
}
