/*
 * Android string resource IDs, for passing to getString or to views that take a string resource
 * ID. They are compile-time constants, so callers keep the value they were compiled with until
 * recompiled.
 */
package com.umeng.sharesdk;

public final class R$string
{
  /**
   * The first entry stands apart at 2131099686, below the pull_to_refresh group.
   */
  public static final int com_facebook_loading = 2131099686;
  /**
   * The four pull_to_refresh labels take consecutive values from 2131099721 to 2131099724.
   */
  public static final int pull_to_refresh_pull_label = 2131099721;
  public static final int pull_to_refresh_refreshing_label = 2131099722;
  public static final int pull_to_refresh_release_label = 2131099723;
  public static final int pull_to_refresh_tap_label = 2131099724;
  /**
   * From here to the last field, the 55 values run without gaps from 2131099870 to 2131099924, one
   * higher per name in listed order.
   */
  public static final int umeng_example_home_btn_plus = 2131099870;
  public static final int umeng_socialize_back = 2131099871;
  public static final int umeng_socialize_cancel_btn_str = 2131099872;
  public static final int umeng_socialize_comment = 2131099873;
  public static final int umeng_socialize_comment_detail = 2131099874;
  public static final int umeng_socialize_content_hint = 2131099875;
  public static final int umeng_socialize_friends = 2131099876;
  public static final int umeng_socialize_img_des = 2131099877;
  public static final int umeng_socialize_login = 2131099878;
  public static final int umeng_socialize_login_qq = 2131099879;
  /**
   * The hour, minute and second message strings are three separate resources with IDs 2131099880,
   * 2131099881 and 2131099882.
   */
  public static final int umeng_socialize_msg_hor = 2131099880;
  public static final int umeng_socialize_msg_min = 2131099881;
  public static final int umeng_socialize_msg_sec = 2131099882;
  public static final int umeng_socialize_near_At = 2131099883;
  public static final int umeng_socialize_network_break_alert = 2131099884;
  public static final int umeng_socialize_send = 2131099885;
  public static final int umeng_socialize_send_btn_str = 2131099886;
  public static final int umeng_socialize_share = 2131099887;
  public static final int umeng_socialize_share_content = 2131099888;
  public static final int umeng_socialize_text_add_custom_platform = 2131099889;
  public static final int umeng_socialize_text_authorize = 2131099890;
  public static final int umeng_socialize_text_choose_account = 2131099891;
  public static final int umeng_socialize_text_comment_hint = 2131099892;
  public static final int umeng_socialize_text_douban_key = 2131099893;
  public static final int umeng_socialize_text_friend_list = 2131099894;
  public static final int umeng_socialize_text_loading_message = 2131099895;
  public static final int umeng_socialize_text_login_fail = 2131099896;
  public static final int umeng_socialize_text_qq_key = 2131099897;
  public static final int umeng_socialize_text_qq_zone_key = 2131099898;
  public static final int umeng_socialize_text_renren_key = 2131099899;
  public static final int umeng_socialize_text_sina_key = 2131099900;
  public static final int umeng_socialize_text_tencent_key = 2131099901;
  public static final int umeng_socialize_text_tencent_no_connection = 2131099902;
  public static final int umeng_socialize_text_tencent_no_install = 2131099903;
  public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131099904;
  public static final int umeng_socialize_text_tencent_version_no_match = 2131099905;
  public static final int umeng_socialize_text_ucenter = 2131099906;
  public static final int umeng_socialize_text_unauthorize = 2131099907;
  public static final int umeng_socialize_text_visitor = 2131099908;
  /**
   * The waiting messages, one general and several per target, occupy 2131099909 to 2131099918, and
   * each needs its own lookup.
   */
  public static final int umeng_socialize_text_waitting = 2131099909;
  public static final int umeng_socialize_text_waitting_message = 2131099910;
  public static final int umeng_socialize_text_waitting_qq = 2131099911;
  public static final int umeng_socialize_text_waitting_qzone = 2131099912;
  public static final int umeng_socialize_text_waitting_redirect = 2131099913;
  public static final int umeng_socialize_text_waitting_share = 2131099914;
  public static final int umeng_socialize_text_waitting_weixin = 2131099915;
  public static final int umeng_socialize_text_waitting_weixin_circle = 2131099916;
  public static final int umeng_socialize_text_waitting_yixin = 2131099917;
  public static final int umeng_socialize_text_waitting_yixin_circle = 2131099918;
  public static final int umeng_socialize_text_weixin_circle_key = 2131099919;
  public static final int umeng_socialize_text_weixin_key = 2131099920;
  public static final int umeng_socialize_tip_blacklist = 2131099921;
  public static final int umeng_socialize_tip_loginfailed = 2131099922;
  public static final int umeng_socialize_ucenter_login_title_guide = 2131099923;
  public static final int umeng_socialize_ucenter_login_title_platform = 2131099924;
}
