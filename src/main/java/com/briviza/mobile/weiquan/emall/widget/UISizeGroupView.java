/*
 * Quantity stepper with minus and plus buttons around a count. Each tap moves curSize by one,
 * refreshes the text and reports the new value to the SizeChangeListener, and setCurSize enables
 * or disables each button according to where the count sits between min and max. setRange and
 * setMaxSize only store the bounds (setRange also writes the minimum to the text), so the button
 * states follow them at the next setCurSize.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;

public class UISizeGroupView extends FrameLayout implements View.OnClickListener {

    private int maxSize = 100;
    private int minSize = 1;
    /**
     * Starts at 0, below the default minimum, and the buttons keep their layout defaults until
     * setCurSize is called.
     */
    private int curSize;
    private ImageView addButton;
    private ImageView subButton;
    private TextView sizeText;
    private SizeChangeListener sizeListener;

    public UISizeGroupView(Context context) {
        this(context, null);
    }

    public UISizeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View
                .inflate(getContext(), R.layout.emall_size_group_layout, null);

        addButton = (ImageView) view.findViewById(R.id.sizegroup_add_btn);
        subButton = (ImageView) view.findViewById(R.id.sizegroup_sub_btn);


        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);

        sizeText = (TextView) view.findViewById(R.id.sizegroup_size_tv);
        addView(view);
    }

    /**
     * 设置加号是否可用
     */
    private void setAddBtnClickable(boolean clickable) {
        addButton.setClickable(clickable);
        addButton.setSelected(clickable);
    }

    /**
     * 设置减号是否可用
     */
    private void setSubBtnClickable(boolean clickable) {
        subButton.setClickable(clickable);
        subButton.setSelected(clickable);
    }

    public void setRange(int max, int min) {
        maxSize = max;
        minSize = min;
        // The text shows the new minimum, but curSize and the button states stay unchanged until
        // setCurSize.
        sizeText.setText(String.valueOf(minSize));
    }

    @Override
    public void onClick(View v) {
        // The button clickability that setCurSize sets is what stops taps from stepping past the
        // bounds.
        switch (v.getId()) {
            case R.id.sizegroup_sub_btn:
                setCurSize(--curSize);
                sizeText.setText(String.valueOf(curSize));
                if (sizeListener != null) {
                    sizeListener.onSizeChanged(curSize);
                }
                break;

            case R.id.sizegroup_add_btn:
                setCurSize(++curSize);
                sizeText.setText(String.valueOf(curSize));
                if (sizeListener != null) {
                    sizeListener.onSizeChanged(curSize);
                }
                break;

        }
    }

    /**
     * 设置回调
     */
    public void setCallBack(SizeChangeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * 设置当前数量
     */
    public void setCurSize(int size) {
        this.curSize = size;
        sizeText.setText(String.valueOf(curSize));
        // With min 1 and max 5: a count of 1 disables only minus, 5 disables only plus, and 3
        // enables both; when min equals max and the count matches, the last check disables both.
        if (curSize <= minSize && curSize < maxSize) {
            setSubBtnClickable(false);
            setAddBtnClickable(true);
        }

        if (curSize >= maxSize && curSize > minSize) {
            setAddBtnClickable(false);
            setSubBtnClickable(true);
        }

        if (minSize < curSize && curSize < maxSize) {
            setAddBtnClickable(true);
            setSubBtnClickable(true);
        }

        if (curSize == maxSize && maxSize == minSize) {
            setAddBtnClickable(false);
            setSubBtnClickable(false);
        }
    }

    /**
     * 设置最大数量
     */
    public void setMaxSize(int size) {
        // Button states are not refreshed here; call setCurSize afterwards to apply the new cap.
        maxSize = size;
    }
}
