/*
 * Android resource IDs for three dimension values, inlined into callers as compile-time constants.
 */
package com.umeng.sharesdk;

public final class R$dimen
{
  public static final int alphabet_size = 2131165260;
  public static final int umeng_socialize_pad_window_height = 2131165333;
  public static final int umeng_socialize_pad_window_width = 2131165334;
}
