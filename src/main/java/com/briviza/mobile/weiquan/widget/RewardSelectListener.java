/*
 * Receives the integer amount chosen in RewardDialog when its OK button is pressed.
 */
package com.briviza.mobile.weiquan.widget;

public interface RewardSelectListener {
    void onRewardSelected(int amount);
}
