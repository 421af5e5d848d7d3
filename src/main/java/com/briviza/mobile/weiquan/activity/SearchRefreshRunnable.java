/*
 * Wraps SearchActivity.submitSearch so a search can be run wherever a Runnable is accepted.
 */
package com.briviza.mobile.weiquan.activity;

class SearchRefreshRunnable implements Runnable {
    final SearchActivity activity;

    SearchRefreshRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitSearch();
    }
}
