package com.briviza.mobile.weiquan.activity;

import com.android.volley.b.g;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.api2.LoginRequest;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A LoginRequest sent the way the app sends it: through the queue, parsed by LoginTask. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private final Result[] reply = new Result[1];
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onSuccess(String tag, Result result) {
            reply[0] = result;
        }

        @Override
        public void onFailure(String tag, Exception e) {
            throw new AssertionError(e);
        }
    };

    @Before
    public void setUp() {
        Backend.fresh();
    }

    private Result login(String name, String password) {
        g.a().b().a(new LoginRequest(name, password), new LoginTask("login", listener));
        Backend.await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void rightPasswordGivesTheUser() {
        Result result = login("13800000001", "123456");
        assertTrue(result.isSuccess());
        User user = (User) result.getData();
        assertEquals("10001", user.getUser_id());
        assertEquals("琴心", user.getNick_name());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        Result result = login("13800000001", "nope");
        assertFalse(result.isSuccess());
        assertEquals("用户名或密码错误", result.getMessage());
    }
}
