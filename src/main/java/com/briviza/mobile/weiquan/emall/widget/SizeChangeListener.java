/*
 * Callback that receives the new quantity after the size control changes it.
 */
package com.briviza.mobile.weiquan.emall.widget;

public interface SizeChangeListener {

    /**
     * 改变数量
     */
    public void onSizeChanged(int size);
}
