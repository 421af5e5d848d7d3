// Stand-in for the UMeng update SDK's dialog button listener (never called: no update dialog is shown here).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
