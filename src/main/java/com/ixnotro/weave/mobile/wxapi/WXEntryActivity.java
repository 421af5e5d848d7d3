/*
 * Extends Umeng's WeChat callback activity without adding any code of its own.
 */
package com.ixnotro.weave.mobile.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
