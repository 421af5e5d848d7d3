/*
 * A clickable, parcelable text span that holds one URL. On click, it opens the URL in the app's
 * own web view when AppUtils.isOpenDomain accepts it; otherwise it sends an ACTION_VIEW intent.
 * Writing to a Parcel stores only the URL.
 */
package com.briviza.mobile.weiquan.textspan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class LinkSpan extends ClickableSpan implements ParcelableSpan {

    private final String url;

    public LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getSpanTypeId() {
        return 4096;
    }

    @Override
    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    @Override
    public void onClick(View widget) {
        try {
            Context c = widget.getContext();
            if (AppUtils.isOpenDomain(url)) {
                // An empty string is passed as the title.
                IntentLauncher.openWebView(c, "", url);
            } else {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // Tags the intent with this app's package name under the browser's application-id
                // extra.
                it.putExtra("com.android.browser.application_id", c.getPackageName());
                c.startActivity(it);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    @Override
    public void writeToParcelInternal(Parcel dest, int flags) {
        // Delegates to writeToParcel, so both write the same single string.
        writeToParcel(dest, flags);
    }

}
