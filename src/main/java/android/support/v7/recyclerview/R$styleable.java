/*
 * Pairs an attribute identifier array with constants giving each attribute's index in it.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = {16842948, 2130772114, 2130772115, 2130772116, 2130772117};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    /**
     * Indices follow array order, not declaration order: index 2 holds 2130772115, matching
     * R$attr.spanCount.
     */
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
}
