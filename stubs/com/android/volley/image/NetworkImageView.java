// Small replacement for the obfuscated image view (com.android.volley.image.NetworkImageView) over Volley 1.2.1's toolbox NetworkImageView.
package com.android.volley.image;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {
    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads url through loader (setImageUrl). */
    public void a(String url, ImageLoader loader) {
        setImageUrl(url, loader);
    }
}
