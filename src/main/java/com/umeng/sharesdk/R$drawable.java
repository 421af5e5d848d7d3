/*
 * Android resource IDs for the drawables used by the sharing screens, for places that take a
 * drawable resource ID, such as an image view or a background. Being static final int literals,
 * they are inlined into every class compiled against them, so a changed value only reaches callers
 * that are recompiled.
 */
package com.umeng.sharesdk;

public final class R$drawable
{
  /**
   * The 82 values run from 2130837845 to 2130837926, each one higher than the one before, in the
   * alphabetical order of the names.
   */
  public static final int umeng_socialize_action_back = 2130837845;
  /**
   * A plain name followed by _normal and _selected names gives one ID per name, here 2130837845,
   * 2130837846 and 2130837847, and nothing in this class links them beyond the naming.
   */
  public static final int umeng_socialize_action_back_normal = 2130837846;
  public static final int umeng_socialize_action_back_selected = 2130837847;
  public static final int umeng_socialize_at_button = 2130837848;
  public static final int umeng_socialize_at_normal = 2130837849;
  public static final int umeng_socialize_at_selected = 2130837850;
  public static final int umeng_socialize_bind_bg = 2130837851;
  public static final int umeng_socialize_button_blue = 2130837852;
  public static final int umeng_socialize_button_grey = 2130837853;
  public static final int umeng_socialize_button_grey_blue = 2130837854;
  public static final int umeng_socialize_button_login = 2130837855;
  public static final int umeng_socialize_button_login_normal = 2130837856;
  public static final int umeng_socialize_button_login_pressed = 2130837857;
  public static final int umeng_socialize_button_red = 2130837858;
  public static final int umeng_socialize_button_red_blue = 2130837859;
  public static final int umeng_socialize_button_white = 2130837860;
  public static final int umeng_socialize_button_white_blue = 2130837861;
  public static final int umeng_socialize_default_avatar = 2130837862;
  /**
   * Each _off and _on pair sits side by side, so the _off ID is one below its _on partner, as with
   * 2130837863 and 2130837864.
   */
  public static final int umeng_socialize_douban_off = 2130837863;
  public static final int umeng_socialize_douban_on = 2130837864;
  public static final int umeng_socialize_facebook = 2130837865;
  public static final int umeng_socialize_fetch_image = 2130837866;
  public static final int umeng_socialize_follow_check = 2130837867;
  public static final int umeng_socialize_follow_off = 2130837868;
  public static final int umeng_socialize_follow_on = 2130837869;
  public static final int umeng_socialize_gmail_off = 2130837870;
  public static final int umeng_socialize_gmail_on = 2130837871;
  public static final int umeng_socialize_google = 2130837872;
  public static final int umeng_socialize_light_bar_bg = 2130837873;
  public static final int umeng_socialize_light_bar_bg_pad = 2130837874;
  public static final int umeng_socialize_location_ic = 2130837875;
  public static final int umeng_socialize_location_off = 2130837876;
  public static final int umeng_socialize_location_on = 2130837877;
  public static final int umeng_socialize_nav_bar_bg = 2130837878;
  public static final int umeng_socialize_nav_bar_bg_pad = 2130837879;
  public static final int umeng_socialize_oauth_check = 2130837880;
  public static final int umeng_socialize_oauth_check_off = 2130837881;
  public static final int umeng_socialize_oauth_check_on = 2130837882;
  public static final int umeng_socialize_qq_off = 2130837883;
  public static final int umeng_socialize_qq_on = 2130837884;
  public static final int umeng_socialize_qzone_off = 2130837885;
  public static final int umeng_socialize_qzone_on = 2130837886;
  public static final int umeng_socialize_refersh = 2130837887;
  public static final int umeng_socialize_renren_off = 2130837888;
  public static final int umeng_socialize_renren_on = 2130837889;
  public static final int umeng_socialize_search_icon = 2130837890;
  /**
   * Solid shape drawables are listed among the images, and their IDs are no different in kind from
   * the rest.
   */
  public static final int umeng_socialize_shape_solid_black = 2130837891;
  public static final int umeng_socialize_shape_solid_grey = 2130837892;
  public static final int umeng_socialize_share_music = 2130837893;
  public static final int umeng_socialize_share_pic = 2130837894;
  public static final int umeng_socialize_share_to_button = 2130837895;
  public static final int umeng_socialize_share_transparent_corner = 2130837896;
  public static final int umeng_socialize_share_video = 2130837897;
  public static final int umeng_socialize_shareboard_item_background = 2130837898;
  public static final int umeng_socialize_sidebar_normal = 2130837899;
  public static final int umeng_socialize_sidebar_selected = 2130837900;
  public static final int umeng_socialize_sidebar_selector = 2130837901;
  public static final int umeng_socialize_sina_off = 2130837902;
  public static final int umeng_socialize_sina_on = 2130837903;
  public static final int umeng_socialize_sms_off = 2130837904;
  public static final int umeng_socialize_sms_on = 2130837905;
  /**
   * The title bar buttons follow the same pattern of a base name plus _normal and _selected
   * variants, here 2130837906 to 2130837908.
   */
  public static final int umeng_socialize_title_back_bt = 2130837906;
  public static final int umeng_socialize_title_back_bt_normal = 2130837907;
  public static final int umeng_socialize_title_back_bt_selected = 2130837908;
  public static final int umeng_socialize_title_right_bt = 2130837909;
  public static final int umeng_socialize_title_right_bt_normal = 2130837910;
  public static final int umeng_socialize_title_right_bt_selected = 2130837911;
  /**
   * Tab buttons pair _normal with _pressed rather than _selected, so a caller must use the suffix
   * actually present here.
   */
  public static final int umeng_socialize_title_tab_button_left = 2130837912;
  public static final int umeng_socialize_title_tab_button_right = 2130837913;
  public static final int umeng_socialize_title_tab_left_normal = 2130837914;
  public static final int umeng_socialize_title_tab_left_pressed = 2130837915;
  public static final int umeng_socialize_title_tab_right_normal = 2130837916;
  public static final int umeng_socialize_title_tab_right_pressed = 2130837917;
  public static final int umeng_socialize_twitter = 2130837918;
  public static final int umeng_socialize_tx_off = 2130837919;
  public static final int umeng_socialize_tx_on = 2130837920;
  public static final int umeng_socialize_wechat = 2130837921;
  /**
   * The _gray variants come directly after their colored names, one higher each.
   */
  public static final int umeng_socialize_wechat_gray = 2130837922;
  public static final int umeng_socialize_window_shadow_pad = 2130837923;
  public static final int umeng_socialize_wxcircle = 2130837924;
  public static final int umeng_socialize_wxcircle_gray = 2130837925;
  public static final int umeng_socialize_x_button = 2130837926;
}
