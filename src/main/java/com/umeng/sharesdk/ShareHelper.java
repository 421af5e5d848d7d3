/*
 * Wraps a Umeng UMSocialService obtained under the fixed DESCRIPTOR. It configures share targets,
 * fills in share content for each platform and opens the share menu for one Activity. The
 * constructor registers SMS, email and a Sina SSO handler, while QQ with QZone and WeChat with
 * Moments are added only when the caller supplies their credentials. setShareContent builds one
 * image and puts the same title, text and link into a content object per platform. openShare sets
 * the menu's platform list, then opens it on the stored Activity.
 */
package com.umeng.sharesdk;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper  {
    public final static String DESCRIPTOR = "com.briviza.mobile.share";

    private final UMSocialService mController;
    /**
     * The stored Activity is passed to the QQ, QZone and WeChat handlers, to the share image and
     * to openShare.
     */
    private Activity mActivity;

    public ShareHelper(Activity activity) {
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        mActivity = activity;
        configPlatforms();
    }

    private void addSMS() {
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }

    private void addEmail() {
        // 添加email
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
    }

    private void configPlatforms() {
        // 添加短信
        addSMS();
        // 添加邮件
        addEmail();

        // Sina is installed as the config's SSO handler instead of through addToSocialSDK like the
        // other handlers.
        SinaSsoHandler handler = new SinaSsoHandler();

        //设置新浪SSO handler
        mController.getConfig().setSsoHandler(handler);
    }

    /**
     * QQ and QZone are built from the same appId and appKey; only the QQ handler gets a fixed
     * target URL.
     */
    public void addQQZonePlatform(String appId, String appKey) {
        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, appId,
                appKey);
        qqSsoHandler.setTargetUrl("http://share.example/quan.html?mqid=555");
        qqSsoHandler.addToSocialSDK();

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, appId,
                appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    public void addWXPlatform(String appId, String appSecret) {
        // 添加微信、微信朋友圈
        UMWXHandler wxHandler = new UMWXHandler(mActivity, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    public UMSocialService getController() {
        return mController;
    }

    public void openShare() {
        // 打开分享菜单
        mController.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL
        );

        mController.openShare(mActivity, false);
    }

    public void setShareContent(String title, String text, String targetUrl, String imageUrl, int imageResource) {
        UMImage umImage = null;
        // A null imageUrl makes the image come from imageResource, and any non-null URL wins with
        // imageResource ignored. For example, passing null with a drawable id shares that
        // drawable.
        if(imageUrl == null) {
            umImage = new UMImage(mActivity, imageResource);
        } else {
            umImage = new UMImage(mActivity,
                    imageUrl);
        }

        // The one UMImage built above is shared by the WeChat, Moments, QZone, QQ and Sina
        // contents.
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(text);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(umImage);
        mController.setShareMedia(weixinContent);

        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setShareContent(text);
        circleMedia.setShareImage(umImage);
        circleMedia.setTargetUrl(targetUrl);
        circleMedia.setShareContent(text);
        mController.setShareMedia(circleMedia);

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTitle(title);
        qzone.setShareContent(text);
        qzone.setTargetUrl(targetUrl);
        qzone.setShareImage(umImage);
        mController.setShareMedia(qzone);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);
        qqShareContent.setShareContent(text);
        qqShareContent.setShareImage(umImage);
        qqShareContent.setTargetUrl(targetUrl);
        mController.setShareMedia(qqShareContent);

        // SMS carries only the text and mail only the title and text; neither gets the image or
        // the target URL.
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(text);
        mController.setShareMedia(sms);

        MailShareContent mailShareContent = new MailShareContent();
        mailShareContent.setTitle(title);
        mailShareContent.setShareContent(text);
        mController.setShareMedia(mailShareContent);

        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(title);
        sinaShareContent.setTargetUrl(targetUrl);
        sinaShareContent.setShareContent(text);
        sinaShareContent.setShareImage(umImage);
        mController.setShareMedia(sinaShareContent);
    }

}
