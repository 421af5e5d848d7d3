/*
 * Checks the text RelationActivity shows, which depends on the global model held in AppContext.
 * One test loads the model through a GetConf request with a GlobalDataTask listener and expects
 * the contact lines; the other clears the model and expects the join text. AppContext is shared
 * across tests, so the second test sets the model to null itself instead of relying on what an
 * earlier test left.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.widget.TextView;

import com.android.volley.b.g;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.api2.GetConfRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contact page: the contact entries of the global model (GetConf), or the join text without one. */
@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {

    /** Loads the global model as the main screen does at start (GetConf, GlobalDataTask). */
    static void loadGlobalModel() {
        // The request goes to g.a().b().a together with a GlobalDataTask; on success the listener
        // stores the model in AppContext, and onFailure throws so a failed load fails the test
        // instead of leaving the wait to run on.
        g.a().b().a(new GetConfRequest(), new GlobalDataTask("GET_GLOBAL_DATA_TASK", new ResultListener() {
            @Override
            public void onSuccess(String tag, Result result) {
                AppContext.getInstance().setGlobalModel((GlobalModel) result.getData());
            }

            @Override
            public void onFailure(String tag, Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Returns only once the model is set, so callers, including SearchActivityTest's setUp,
        // can use it right away.
        Backend.await(() -> AppContext.getInstance().getGlobalModel() != null);
    }

    private static String relationText() {
        // A bare host activity opens the page through IntentLauncher, and the recorded intent
        // builds the real RelationActivity, so the launcher's intent is covered too.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openRelation(host);
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return ((TextView) relation.findViewById(R.id.releation_text)).getText().toString();
    }

    @Test
    public void showsTheContactEntries() {
        Backend.fresh();
        loadGlobalModel();
        assertEquals("客服电话：400-000-0000\nQQ：100000\n微信：briviza_music", relationText());
    }

    @Test
    public void withoutTheGlobalModelShowsTheJoinText() {
        AppContext.getInstance().setGlobalModel(null);
        assertEquals("欢迎申请加入微圈", relationText());
    }
}
