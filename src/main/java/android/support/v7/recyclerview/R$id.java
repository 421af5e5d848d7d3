/*
 * Holds a single integer identifier for an id resource.
 */
package android.support.v7.recyclerview;

public final class R$id {
    public static final int item_touch_helper_previous_elevation = 2131558419;
}
