/*
 * Hands out view ids for setId. From API 17 on it uses View.generateViewId; earlier versions use a
 * shared atomic counter.
 */
package com.briviza.mobile.weiquan.util;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateViewId() {
    	if (Build.VERSION.SDK_INT < 17) {
            while(true) {
                int result = nextViewId.get();
                int newValue = result + 1;
                // Keeping ids at or below 0x00FFFFFF leaves the high byte zero, apart from
                // resource ids; at 0x00FFFFFF the call returns it and stores 1.
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // If another thread changed the counter since the read, the set fails and the loop
                // retries with the new value.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
    	} else {
    		return View.generateViewId();
    	}
    }
    
}
