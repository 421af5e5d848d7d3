/*
 * Exposes payment, clipboard, sharing and login actions to JavaScript in a WebView through
 * @JavascriptInterface methods, and reports payment results back to the page. The payment methods
 * hand the order data to the Alipay or WeChat pay helpers, with this bridge as the listener. Those
 * helpers then call paySuccess or payFail, which set the auth cookie for the page's URL and call a
 * JavaScript function on that page. The context must be an Activity, since the payment and login
 * methods cast it.
 */
package com.briviza.mobile.weiquan.webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.popup.ClipboardUtil;
import com.briviza.mobile.weiquan.callback.ShareResultListener;
import com.briviza.mobile.weiquan.util.CookieUtils;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.pay.alipay.AliPay;
import com.briviza.mobile.weiquan.pay.wxpay.WXpay;
import com.umeng.sharesdk.UMShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebJsBridge implements IPayLinListener {
    private Context context;
    private WebView mWebView;
    private UMShareHelper mHelper;


    public WebJsBridge(Context context, WebView mWebView, UMShareHelper mHelper) {
        this.context = context;
        this.mWebView = mWebView;
        this.mHelper = mHelper;
    }


    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void aliPay(String partner, String seller, String rsaPvtKey, String rsaPubKey, String orderNo, String subject, String body, String price) {
        // A new AliPay instance is made per call and all arguments are passed through unchanged.
        // The outcome comes back through the listener methods below.
        new AliPay((Activity) context, this).pay(partner, seller, rsaPvtKey, rsaPubKey, orderNo, subject, body, price);
    }

    @JavascriptInterface
    public void wxPay(String key, String orderNo, String appid, String wxid, String name, String orderId, String orderPrice) {
        WXpay wx = WXpay.getInstance(context);
        // The callback is set before the payment starts so that the result reaches this bridge.
        wx.setCallBack(this);
        wx.wxPay(key, orderNo, appid, wxid, name, orderId, orderPrice);
    }

    @JavascriptInterface
    public void copy(String text) {
        // Copies the text first, then confirms with a toast.
        ClipboardUtil.copyText(context, text);
        ToastUtil.show(context, R.string.str_already_clipboard);
    }

    @JavascriptInterface
    public void share(String title, String desc, String url, String imgUrl) {
        // Sharing is skipped entirely when no share helper was supplied.
        if (null != mHelper) {
            mHelper.setShareContent(title, desc, url, imgUrl, R.drawable.ic_share);
            // Opens the share panel so the user picks a platform, unlike the direct WeChat
            // variants below.
            mHelper.openShare(new ShareResultListener(context));
        }
    }

    @JavascriptInterface
    public void shareWeixin(String title, String desc, String url, String imgUrl) {
        if (null != mHelper) {
            mHelper.setShareContent(title, desc, url, imgUrl, R.drawable.ic_share);
            // Goes straight to WeChat chat sharing with no platform picker.
            mHelper.directShare(SHARE_MEDIA.WEIXIN, new ShareResultListener(context));
        }
    }

    @JavascriptInterface
    public void shareWXCircle(String title, String desc, String url, String imgUrl) {
        if (null != mHelper) {
            mHelper.setShareContent(title, desc, url, imgUrl, R.drawable.ic_share);
            // Same as shareWeixin but targets WeChat Moments.
            mHelper.directShare(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareResultListener(context));
        }
    }

    @JavascriptInterface
    public void login(){
        // The login result returns to the hosting Activity's onActivityResult with request code
        // 1000.
        Intent intent = new Intent(this.context, LoginActivity.class);
        ((Activity)this.context).startActivityForResult(intent, 1000);
    }

    @Override
    public void payCheck(String tag, String orderNo, String orderPrice) {
    }

    @Override
    public void paySuccess(String orderNo, String orderPrice) {
        // First sets the auth cookie for the page's current URL, then invokes paySuccess() in that
        // page through a javascript: URL.
        CookieUtils.setAuthCookie(context, mWebView.getUrl());
        mWebView.loadUrl("javascript:paySuccess()");
    }

    @Override
    public void payFail(String errCode, String errMsg, String orderPrice) {
        // Failure follows the same order but calls payError(). The error code and message are not
        // passed to the page.
        CookieUtils.setAuthCookie(context, mWebView.getUrl());
        mWebView.loadUrl("javascript:payError()");
    }
}
