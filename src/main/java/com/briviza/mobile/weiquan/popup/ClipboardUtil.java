/*
 * Copies text to the system clipboard through whichever clipboard manager class the running
 * Android version provides.
 */
package com.briviza.mobile.weiquan.popup;

import android.content.Context;
import android.os.Build;

public class ClipboardUtil {
    /**
     * 复制文本到剪贴板
     * @param context
     * @param text
     */
    @SuppressWarnings("deprecation")
    public static void copyText(Context context, CharSequence text) {
        // From API 11 the service returns android.content.ClipboardManager; older releases only
        // have the android.text class, and both setText calls are deprecated, hence the
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }
}
