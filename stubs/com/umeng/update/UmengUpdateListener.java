// Stand-in for the UMeng update SDK's result listener: status 0 update found, 1 no update, 2/3 no network or timeout.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
