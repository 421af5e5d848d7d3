/*
 * Builds a login URL and checks its host, its path, its fixed query parameters and its signature.
 * The signature is compared with a value recomputed here from the same inputs.
 */
package com.briviza.mobile.weiquan.api;

import android.net.Uri;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void loginUrlIsSignedOverKeyActVersionAndArguments() {
        Uri uri = Uri.parse(ApiUrls.buildLoginUrl("13800000001", "123456"));
        assertEquals("server.example", uri.getHost());
        assertEquals("/api/user.html", uri.getPath());
        assertEquals("Login", uri.getQueryParameter("act"));
        assertEquals("1", uri.getQueryParameter("mquan_id"));
        String version = AppContext.getInstance().getVersionName();
        assertEquals(version, uri.getQueryParameter("V"));
        String key = uri.getQueryParameter("key");
        // The sign is characters 2 through 25 of the MD5 hex of key, act, android, version, phone
        // and password joined together, which is 24 characters. The key is read back from the URL,
        // so the test does not depend on how the key is chosen.
        String expected = HashUtil.md5(key + "Login" + "android" + version + "13800000001" + "123456").substring(2, 26);
        assertEquals(expected, uri.getQueryParameter("sign"));
        // Pins HashUtil.md5 to the standard lowercase hex MD5 of abc. Without it, the recomputed
        // sign could agree with a broken digest simply because both use the same function.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5("abc"));
    }
}
