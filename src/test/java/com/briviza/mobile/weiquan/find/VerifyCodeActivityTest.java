/*
 * One test of phone binding for user 10002, whose phone is emptied first. The screen is started
 * for a result through DiscoverNavigator.openVerifyCode, asks SendPhoneMsg for a code and reads
 * the issued code from the store. A wrong code gets the server's message and keeps the screen open
 * with the phone unchanged; the right code finishes the screen with RESULT_OK and stores the new
 * number.
 */
package com.briviza.mobile.weiquan.find;

import android.app.Activity;
import android.widget.EditText;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone: SendPhoneMsg type BindPhone, then bindPhone with the code; a wrong code gets the server's message. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    @Test
    public void theSentCodeBindsThePhoneAndAWrongOneIsRefused() {
        Store store = Backend.fresh();
        store.user("13800000002").addProperty("phone", "");
        Taps.login(store, "10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openVerifyCode starts the screen for a result, so its intent is read from the for-result
        // queue.
        DiscoverNavigator.openVerifyCode(host);
        final VerifyCodeActivity screen = Robolectric.buildActivity(VerifyCodeActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        ((EditText) screen.findViewById(R.id.verify_phone_edt)).setText("13900000009");
        screen.findViewById(R.id.verify_code_btn).performClick();
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BindPhone", store.requests("SendPhoneMsg").get(0).param("type"));
        // lastCode gives the code the store issued for this number, which the test types back
        // later.
        String code = store.lastCode("13900000009");

        ((EditText) screen.findViewById(R.id.verify_code_edt)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.verify_btn).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code does not finish the screen.
        assertFalse(screen.isFinishing());
        assertEquals("", store.user("13800000002").get("phone").getAsString());

        ((EditText) screen.findViewById(R.id.verify_code_edt)).setText(code);
        screen.findViewById(R.id.verify_btn).performClick();
        // The screen finishes only after bindPhone succeeds.
        Backend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The user is found by id because its phone has now changed.
        assertEquals("13900000009", store.userById("10002").get("phone").getAsString());
    }
}
