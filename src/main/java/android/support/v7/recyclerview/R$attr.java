/*
 * Integer resource identifiers for RecyclerView layout attributes; these values reappear in the
 * styleable array.
 */
package android.support.v7.recyclerview;

public final class R$attr {
    public static final int layoutManager = 2130772114;
    public static final int reverseLayout = 2130772116;
    public static final int spanCount = 2130772115;
    public static final int stackFromEnd = 2130772117;
}
