/*
 * Runnable that re-fetches letters; ChatLoadTask posts it 30 seconds after each reply.
 */
package com.briviza.mobile.weiquan.activity;

class ChatRefreshRunnable implements Runnable {
    final ChatLoadTask task;

    ChatRefreshRunnable(ChatLoadTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.fetchLetters(false, "");
    }
}
