/*
 * Linear layout that keeps radio buttons mutually exclusive even when they sit inside nested child
 * layouts. RadioHierarchyListener is installed by init and attaches the shared
 * checkedChangeListener to each added radio button. When a button changes, that listener unchecks
 * the previously recorded id and records the new one. addView also records a button that arrives
 * already checked, and onFinishInflate applies that choice again after XML inflation. The
 * checkSuppressed flag stops the unchecking from re-entering the listener.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组布局,支持任意子布局中的RadioButton互斥
 */
public class MultiRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or -1 when there is none; buttons are found with findViewById, so
     * ids should be unique within the group.
     */
    private int checkedId = -1;

    private OnCheckedIdListener checkedIdListener;
    
    private RadioHierarchyListener hierarchyHelper;
    
    /**
     * True while this class changes a button itself, so the callback that change fires is ignored.
     */
    private boolean checkSuppressed;
    
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkSuppressed) {
                return;
            }

            // Unchecking the old button fires this same listener, and the flag makes that call
            // return at once.
            checkSuppressed = true;
            if (checkedId != -1) {
            	setChildChecked(checkedId, false);
            }

            checkSuppressed = false;
            
            setCheckedId(buttonView.getId());
		}
    };

    private void setChildChecked(int id, boolean checked) {
    	 
        final View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    /**
     * Depth-first scan that returns the last RadioButton it meets, or null if there is none. For
     * example, children [A, layout{B}] give B, so callers handle one button per added container.
     */
    public RadioButton findRadioButton(ViewGroup view) {
        int index = view.getChildCount();
        RadioButton child = null;
        for (int i = 0; i < index; i++) {
            if (view.getChildAt(i) instanceof RadioButton) {
                child = (RadioButton) view.getChildAt(i);

            } else if (view.getChildAt(i) instanceof ViewGroup) {
            	RadioButton nested = findRadioButton((ViewGroup) view.getChildAt(i));
            	if (nested != null) {
            		child = nested;
            	}
            }
        }
        return child;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    	// This runs before super.addView, so a button that is already checked is recorded before
    	// the hierarchy listener wires it. The old checked button is unchecked under the guard.
    	if (child instanceof RadioButton) {
    		RadioButton button = (RadioButton) child;
			if (button.isChecked()) {
				checkSuppressed = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                checkSuppressed = false;
                setCheckedId(button.getId());
                
			}
		}else if (child instanceof ViewGroup) {
			RadioButton button = findRadioButton((ViewGroup) child);
			if (button != null && button.isChecked()) {
				checkSuppressed = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                checkSuppressed = false;
                setCheckedId(button.getId());
                
			}
		}
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflation adds children through addView, which may have recorded a checked id. That
        // button is checked again here and the listener is notified.
        if (checkedId != -1) {
            checkSuppressed = true;
            setChildChecked(checkedId, true);
            checkSuppressed = false;
            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedIdListener listener) {
        checkedIdListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The helper stays installed and forwards its events to this listener, so the wiring of
        // radio buttons is kept.
        hierarchyHelper.delegate = listener;
    }

    /**
     * Skips init, so no hierarchy helper is created.
     */
    protected MultiRadioGroup() {
        super(null);
    }

    public MultiRadioGroup(Context context) {
        super(context);
        init();
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        hierarchyHelper = new RadioHierarchyListener();
        hierarchyHelper.group = this;
        // Calls super directly because this class's override only sets the delegate.
        super.setOnHierarchyChangeListener(hierarchyHelper);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
    	public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthIdx, int heightIdx) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of
            // failing.
            if (a.hasValue(widthIdx)) {
                width = a.getLayoutDimension(widthIdx, "layout_width");
            }
            else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightIdx)) {
                height = a.getLayoutDimension(heightIdx, "layout_height");
            }
            else {
                height = WRAP_CONTENT;
            }
        }
	}
}
