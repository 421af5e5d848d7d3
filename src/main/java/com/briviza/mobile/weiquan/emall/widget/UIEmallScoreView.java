/*
 * Lets a buyer offset an order total with points. setScoreParams stores the balance, rate, unit
 * price, quantity and availability, caps the points applied and refreshes the text; setSize
 * repeats this for a new quantity, and the toggle turns the deduction on or off. getFinalPrice and
 * getIntegral report the outcome, and each change runs the FindCallback so the host can read them
 * again.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.util.PriceCalculator;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.find.widget.togglebutton.ToggleButton;
import com.briviza.mobile.weiquan.find.widget.togglebutton.ToggleChangeListener;

public class UIEmallScoreView extends LinearLayout implements
        ToggleChangeListener {

    private TextView explanText;
    private ToggleButton toggleButton;
    /**
     * While false, getFinalPrice and getIntegral ignore usedScore.
     */
    private boolean selected = true;
    private int score;//用户积分
    private double scoreRate;//积分比率
    private int usedScore = 0;

    private FindCallback callBack;
    private int size;//买的数量
    private double price;//单价
    private boolean usable;//积分是否可用

    public UIEmallScoreView(Context context) {
        this(context, null);
    }

    public UIEmallScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 将积分向下取整到可抵扣的整数金额对应的积分数
     */
    private int computeUsableScore(int realScore){
        // Input of zero or less gives 0. Otherwise points are turned into money, the int cast
        // drops the fraction, and the result is turned back into points; for example, 250 points
        // at rate 0.01 become 2.5, then 2, then 200.
        int result;
        if (realScore <= 0) {
            result = 0;
        } else {
            double temp = scoreRate;
            double intergral = PriceCalculator.multiply((int)realScore, temp);
            result = (int) PriceCalculator.divide((int) intergral, temp);
        }
        return result;
    }

    private void updateScoreText() {
        String tip;
        if (usable) {
            // 积分字段
            tip = String.format(getContext()
                            .getString(R.string.discover_tariffe_score_explan),
                    String.valueOf(usedScore),
                    String.valueOf(getScorePrice()));
        } else {
            tip = getContext().getString(
                    R.string.score_unable_use);
            // The toggle is never made clickable again in this class, so a later call with usable
            // true still leaves it disabled and off.
            toggleButton.setClickable(false);
            // Clearing selected makes getFinalPrice and getIntegral treat the deduction as off.
            selected = false;
            toggleButton.setToggleOn(false);
        }
        explanText.setText(tip);
        // setSize calls notifyChanged again right after this, so the callback can run twice for
        // one change.
        notifyChanged();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.emall_common_score_layout,
                null);
        explanText = (TextView) view.findViewById(R.id.emall_score_explan);
        toggleButton = (ToggleButton) view.findViewById(R.id.emall_score_tb);
        toggleButton.setOnToggleChanged(this);
        // Starts on to match the initial value of selected, which is true.
        toggleButton.setToggleOn(true);
        toggleButton.updateToggleState();
        addView(view);
    }

    private void notifyChanged() {
        if (callBack != null) {
            callBack.run();
        }
    }

    private double getAllPrice() {
        return PriceCalculator.multiply(price, (double) size, 2);
    }

    /**
     * Caps the points at what the order can absorb: the whole balance if its value does not exceed
     * the total, otherwise the points worth the total, then trimmed to whole money units.
     */
    private int getFreeScore() {
        double allPrice = getAllPrice();
        int s ;
        // 判断现价是否大于等于积分
        if (PriceCalculator.multiply(score,scoreRate,2) <= allPrice) {
            // 现价大于等于积分价值,积分全部可用
           s = score;
        } else {
            //等价积分
            s = getParityScore();
        }

        return computeUsableScore(s);
    }

    /**
     *
     * 等价积分
     */
    private int getParityScore(){
        return (int)PriceCalculator.divide(getAllPrice(), scoreRate, 0);
    }

    /**
     * 获取积分对应的价格
     */
    private double getScorePrice() {
        return PriceCalculator.multiply((double) usedScore, scoreRate, 2);
    }

    public void setScoreParams(int score, double scoreRate, double price,
                               int size, boolean usable) {
        this.score = score;
        this.scoreRate = scoreRate;
        this.price = price;
        this.size = size;
        this.usable = usable;

        usedScore = getFreeScore();

        updateScoreText();
    }

    @Override
    public void onToggleChanged(boolean on) {

        // Turning on recomputes from the current inputs; turning off sets usedScore to zero.
        selected = on;
        if (on) {
            usedScore = getFreeScore();
        } else {
            usedScore = 0;
        }
        notifyChanged();
    }

    /**
     * 获取该数量下的最终价格
     */
    public double getFinalPrice() {

        double scorePrice = selected ? getScorePrice() : 0;

        // Returns 0 when the points cover the total or the quantity is not positive, so the price
        // never goes below zero.
        if (scorePrice >= getAllPrice() || size <= 0) {
            return 0;
        }

        return PriceCalculator.subtract(getAllPrice(), scorePrice);

    }

    /**
     * 获取积分使用情况
     */
    public String getIntegral() {

        return selected ? String.valueOf(usedScore) : "0";

    }

    public void setCallBack(FindCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Only the quantity changes; the rate, balance and availability stay as the last
     * setScoreParams call left them, and before that call they are 0 or false.
     */
    public void setSize(int size) {
        this.size = size;

        usedScore = getFreeScore();

        updateScoreText();
        notifyChanged();
    }

    /**
     * 设置toggleButton的显示隐藏
     */
    public void setToggleButtonVisibility(int visiblity) {
        // Hiding the toggle leaves selected and the deduction unchanged.
        this.toggleButton.setVisibility(visiblity);
    }
}
