/*
 * Checks that ResponseParser.parseResult turns an unreadable body, whether empty or an HTML error
 * page, into an unsuccessful Result with null data instead of throwing.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void emptyBodyIsAnUnsuccessfulBlankResult() {
        Result result = ResponseParser.parseResult("", "result_login");
        assertFalse(result.isSuccess());
        assertNull(result.getData());
    }

    @Test
    public void bodyThatIsNotJsonFails() {
        Result result = ResponseParser.parseResult("<html>502</html>", "result_login");
        assertFalse(result.isSuccess());
        assertNull(result.getData());
    }
}
