/*
 * Wraps SearchResultActivity.reload in a Runnable, which is the same reload that item clicks
 * trigger.
 */
package com.briviza.mobile.weiquan.activity;

class SearchResultRefreshRunnable implements Runnable {
    final SearchResultActivity activity;

    SearchResultRefreshRunnable(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
