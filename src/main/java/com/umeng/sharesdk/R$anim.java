/*
 * Integer IDs for six animation resources. As static final int literals they are compile-time
 * constants that javac copies into every class compiled against them, so changing a value here
 * alone leaves those classes unchanged.
 */
package com.umeng.sharesdk;

public final class R$anim
{
  public static final int umeng_socialize_fade_in = 2130968609;
  public static final int umeng_socialize_fade_out = 2130968610;
  public static final int umeng_socialize_shareboard_animation_in = 2130968611;
  public static final int umeng_socialize_shareboard_animation_out = 2130968612;
  public static final int umeng_socialize_slide_in_from_bottom = 2130968613;
  public static final int umeng_socialize_slide_out_from_bottom = 2130968614;
}
