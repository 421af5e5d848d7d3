/*
 * Starts the main tabs screen against a fresh backend whose config holds a chosen update value,
 * then reads which update SDK call was recorded and which dialog listener was set. Value 1 records
 * update. Values 2 and 3 both record forceUpdate, but only 3 also installs an ExitDialogListener.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;

import com.briviza.mobile.weiquan.Backend;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** GetConf's update value at the main screen's start asks the update SDK as MainActivity.checkUpdate says. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Clears the recorded checks and the listener before each start, so a second call in one test
     * sees only its own result. It returns once a check is recorded, because the check happens
     * after the config arrives asynchronously.
     */
    private void start(int update) {
        Store store = Backend.fresh();
        store.config().addProperty("update", update);
        UmengUpdateAgent.checks.clear();
        UmengUpdateAgent.setDialogListener(null);
        Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();
        Backend.await(() -> !UmengUpdateAgent.checks.isEmpty());
    }

    @Test
    public void aForcedUpdateAlsoSetsTheExitDialogListener() {
        start(3);
        assertEquals("[forceUpdate]", UmengUpdateAgent.checks.toString());
        assertTrue(UmengUpdateAgent.getDialogListener() instanceof ExitDialogListener);
    }

    @Test
    public void anIgnorableUpdateAndANormalOneSetNoListener() {
        start(1);
        assertEquals("[update]", UmengUpdateAgent.checks.toString());
        start(2);
        assertEquals("[forceUpdate]", UmengUpdateAgent.checks.toString());
        assertNull(UmengUpdateAgent.getDialogListener());
    }
}
