/*
 * Android layout resource IDs, for passing to LayoutInflater or setContentView. They are inlined
 * into callers as compile-time constants.
 */
package com.umeng.sharesdk;

public final class R$layout
{
  /**
   * The values rise with the order of the names, from 2130903202 to 2130903222, and each name
   * refers to one layout.
   */
  public static final int umeng_bak_at_list = 2130903202;
  public static final int umeng_bak_at_list_item = 2130903203;
  public static final int umeng_bak_platform_item_simple = 2130903204;
  public static final int umeng_bak_platform_selector_dialog = 2130903205;
  public static final int umeng_socialize_at_item = 2130903207;
  public static final int umeng_socialize_at_overlay = 2130903208;
  public static final int umeng_socialize_at_view = 2130903209;
  public static final int umeng_socialize_base_alert_dialog = 2130903210;
  public static final int umeng_socialize_base_alert_dialog_button = 2130903211;
  public static final int umeng_socialize_bind_select_dialog = 2130903212;
  public static final int umeng_socialize_composer_header = 2130903213;
  public static final int umeng_socialize_failed_load_page = 2130903214;
  public static final int umeng_socialize_full_alert_dialog = 2130903215;
  public static final int umeng_socialize_full_alert_dialog_item = 2130903216;
  public static final int umeng_socialize_full_curtain = 2130903217;
  public static final int umeng_socialize_oauth_dialog = 2130903218;
  public static final int umeng_socialize_post_share = 2130903219;
  public static final int umeng_socialize_shareboard_item = 2130903220;
  public static final int umeng_socialize_simple_spinner_item = 2130903221;
  /**
   * This name is spelled titile_bar, and callers have to use it exactly as written.
   */
  public static final int umeng_socialize_titile_bar = 2130903222;
}
