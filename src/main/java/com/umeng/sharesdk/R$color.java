/*
 * Android resource IDs for thirteen colors, for use wherever a color resource ID is expected. They
 * are compile-time constants, so callers keep the value they were compiled with.
 */
package com.umeng.sharesdk;

public final class R$color
{
  /**
   * The values rise by one in the order the names are listed, from 2131427425 to 2131427437.
   */
  public static final int umeng_socialize_color_group = 2131427425;
  public static final int umeng_socialize_comments_bg = 2131427426;
  public static final int umeng_socialize_divider = 2131427427;
  public static final int umeng_socialize_edit_bg = 2131427428;
  public static final int umeng_socialize_grid_divider_line = 2131427429;
  public static final int umeng_socialize_list_item_bgcolor = 2131427430;
  public static final int umeng_socialize_list_item_textcolor = 2131427431;
  public static final int umeng_socialize_text_friends_list = 2131427432;
  public static final int umeng_socialize_text_share_content = 2131427433;
  public static final int umeng_socialize_text_time = 2131427434;
  public static final int umeng_socialize_text_title = 2131427435;
  public static final int umeng_socialize_text_ucenter = 2131427436;
  public static final int umeng_socialize_ucenter_bg = 2131427437;
}
