package com.briviza.mobile.weiquan.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briviza.mobile.weiquan.chat.image.RecyclableDrawable;

/**
 * A view that maintains a drawable and releases it as soon as the view is
 * detached from the window or a new drawable is set on the image view.
 */
public class RecyclingImageView extends ImageView {
	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Passes the displayed state to the specified recyclable drawable, or to
     * each layer of a LayerDrawable.
     * @param drawable The drawable to update.
     * @param isRecycling True when the drawable is being displayed, false
     *           when it is released.
     */
    private static void updateDrawableRecycling(final Drawable drawable, boolean isRecycling) {
        // Nested LayerDrawables are handled by recursion, so any recyclable drawable inside a
        // layer is marked too.
        if (drawable instanceof RecyclableDrawable) {
            ((RecyclableDrawable) drawable).setIsDisplayed(isRecycling);
        }
        else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < numberOfLayers; i++) {
                updateDrawableRecycling(layerDrawable.getDrawable(i), isRecycling);
            }
        }
    }

    /**
     * @see android.widget.ImageView#onDetachedFromWindow()
     */
    @Override
	protected void onDetachedFromWindow() {
		// This has been detached from Window, so clear the drawable
		setImageDrawable(null);
		// Clearing the drawable first marks it as no longer displayed before the view leaves the
		// window.
		super.onDetachedFromWindow();
	}

    /**
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
	public void setImageDrawable(final Drawable newDrawable) {
        // Keep hold of previous Drawable
		Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
		super.setImageDrawable(newDrawable);
		
		 // Mark the new Drawable as displayed
		 updateDrawableRecycling(newDrawable, true); 

        // Mark the old Drawable as no longer displayed
		 updateDrawableRecycling(previousDrawable, false);
	}
}
