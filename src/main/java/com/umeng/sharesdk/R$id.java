/*
 * Android view IDs that code can pass to findViewById to reach views declared in layouts. They are
 * compile-time constants, so a changed value reaches only callers that are recompiled.
 */
package com.umeng.sharesdk;

public final class R$id
{
  /**
   * The fields are listed by name, not by value, so neighbours here are not neighbours in number.
   * All 69 values are distinct.
   */
  public static final int header = 2131558942;
  public static final int listView = 2131558928;
  public static final int progress_bar_parent = 2131558953;
  public static final int search_text = 2131558927;
  public static final int section = 2131558925;
  public static final int slideBar = 2131558929;
  /**
   * At 2131558503, this is far below every other ID here, all of which lie between 2131558903 and
   * 2131558978.
   */
  public static final int title = 2131558503;
  /**
   * The alert body, footer and button are 2131558932, 2131558933 and 2131558934, in that order by
   * value, although the names sort differently.
   */
  public static final int umeng_socialize_alert_body = 2131558932;
  public static final int umeng_socialize_alert_button = 2131558934;
  public static final int umeng_socialize_alert_footer = 2131558933;
  public static final int umeng_socialize_avatar_imv = 2131558908;
  /**
   * The bind options span 2131558935 to 2131558941, starting with the qzone entry and ending with
   * cancel.
   */
  public static final int umeng_socialize_bind_cancel = 2131558941;
  public static final int umeng_socialize_bind_douban = 2131558939;
  public static final int umeng_socialize_bind_no_tip = 2131558940;
  public static final int umeng_socialize_bind_qzone = 2131558935;
  public static final int umeng_socialize_bind_renren = 2131558938;
  public static final int umeng_socialize_bind_sina = 2131558937;
  public static final int umeng_socialize_bind_tel = 2131558936;
  public static final int umeng_socialize_first_area = 2131558945;
  public static final int umeng_socialize_first_area_title = 2131558944;
  public static final int umeng_socialize_follow = 2131558950;
  public static final int umeng_socialize_follow_check = 2131558951;
  public static final int umeng_socialize_follow_layout = 2131558957;
  public static final int umeng_socialize_full_alert_dialog_divider = 2131558948;
  public static final int umeng_socialize_full_alert_dialog_item_icon = 2131558910;
  public static final int umeng_socialize_full_alert_dialog_item_status = 2131558912;
  public static final int umeng_socialize_full_alert_dialog_item_text = 2131558911;
  public static final int umeng_socialize_line_serach = 2131558926;
  public static final int umeng_socialize_list_fds = 2131558905;
  public static final int umeng_socialize_list_fds_root = 2131558907;
  public static final int umeng_socialize_list_progress = 2131558906;
  public static final int umeng_socialize_list_recently_fds_root = 2131558904;
  public static final int umeng_socialize_location_ic = 2131558959;
  public static final int umeng_socialize_location_progressbar = 2131558960;
  public static final int umeng_socialize_platforms_lv = 2131558915;
  public static final int umeng_socialize_platforms_lv_second = 2131558916;
  public static final int umeng_socialize_post_fetch_image = 2131558967;
  public static final int umeng_socialize_progress = 2131558930;
  public static final int umeng_socialize_second_area = 2131558947;
  public static final int umeng_socialize_second_area_title = 2131558946;
  public static final int umeng_socialize_share_at = 2131558961;
  public static final int umeng_socialize_share_bottom_area = 2131558956;
  public static final int umeng_socialize_share_edittext = 2131558965;
  public static final int umeng_socialize_share_info = 2131558914;
  public static final int umeng_socialize_share_location = 2131558958;
  public static final int umeng_socialize_share_previewImg = 2131558962;
  public static final int umeng_socialize_share_previewImg_progressbar = 2131558964;
  public static final int umeng_socialize_share_previewImg_remove = 2131558963;
  public static final int umeng_socialize_share_root = 2131558954;
  public static final int umeng_socialize_share_titlebar = 2131558955;
  public static final int umeng_socialize_share_word_num = 2131558966;
  public static final int umeng_socialize_shareboard_image = 2131558968;
  public static final int umeng_socialize_shareboard_pltform_name = 2131558969;
  public static final int umeng_socialize_spinner_img = 2131558970;
  public static final int umeng_socialize_spinner_txt = 2131558971;
  /**
   * At 2131558903, this is the lowest of the prefixed IDs.
   */
  public static final int umeng_socialize_switcher = 2131558903;
  public static final int umeng_socialize_text_view = 2131558909;
  public static final int umeng_socialize_tipinfo = 2131558931;
  public static final int umeng_socialize_title = 2131558913;
  /**
   * The title bar views run 2131558972 to 2131558978, with the right button and its progress view
   * at the top of that range.
   */
  public static final int umeng_socialize_title_bar_leftBt = 2131558972;
  public static final int umeng_socialize_title_bar_middleTv = 2131558973;
  public static final int umeng_socialize_title_bar_middle_tab = 2131558974;
  public static final int umeng_socialize_title_bar_rightBt = 2131558977;
  public static final int umeng_socialize_title_bar_rightBt_progress = 2131558978;
  public static final int umeng_socialize_title_middle_left = 2131558975;
  public static final int umeng_socialize_title_middle_right = 2131558976;
  public static final int umeng_socialize_titlebar = 2131558949;
  public static final int umeng_xp_ScrollView = 2131558943;
  public static final int webView = 2131558952;
}
