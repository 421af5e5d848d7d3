/*
 * Android style and theme resource IDs, for places that take a style resource. They are inlined as
 * compile-time constants.
 */
package com.umeng.sharesdk;

public final class R$style
{
  /**
   * The two themes sit at 2131230957 and 2131230958, apart from the remaining styles, which run
   * without gaps from 2131231057 to 2131231067.
   */
  public static final int Theme_UMDefault = 2131230957;
  public static final int Theme_UMDialog = 2131230958;
  public static final int umeng_socialize_action_bar_item_im = 2131231057;
  public static final int umeng_socialize_action_bar_item_tv = 2131231058;
  public static final int umeng_socialize_action_bar_itemlayout = 2131231059;
  public static final int umeng_socialize_dialog_anim_fade = 2131231060;
  public static final int umeng_socialize_dialog_animations = 2131231061;
  public static final int umeng_socialize_divider = 2131231062;
  public static final int umeng_socialize_edit_padding = 2131231063;
  public static final int umeng_socialize_list_item = 2131231064;
  public static final int umeng_socialize_popup_dialog = 2131231065;
  public static final int umeng_socialize_popup_dialog_anim = 2131231066;
  public static final int umeng_socialize_shareboard_animation = 2131231067;
}
