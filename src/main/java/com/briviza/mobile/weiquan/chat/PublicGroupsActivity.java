/*
 * Lists chat groups and lets the user apply to join one. onCreate binds the views, then loadGroups
 * sets the prompt view and progress bar to loading and runs LoadGroupsTask on a new thread.
 * handleLoadError hides the progress bar and shows the prompt view's error state. applyToGroup
 * runs ApplyGroupTask on another thread behind a progress dialog.
 */
package com.briviza.mobile.weiquan.chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.chat.widget.PromptView;
import com.briviza.mobile.weiquan.logging.AppLogger;

public class PublicGroupsActivity extends BaseActivity implements View.OnClickListener {
    GroupListAdapter adapter;
    ListView listView;
    ProgressBar progressBar;
    private PromptView promptView;
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_public_groups);
        appContext = AppContext.getInstance();
        ImageView imageView = (ImageView) findViewById(R.id.chat_commom_back);
        imageView.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.list);
        promptView = (PromptView) findViewById(R.id.promptView);
        // retryListener is set by a field initializer, so it already exists when onCreate runs.
        promptView.setRetryListener(retryListener);

        // Called last because loadGroups uses promptView and progressBar, which are bound above.
        loadGroups();
    }

    private View.OnClickListener retryListener = new RetryClickListener(this);

    private void handleLoadError(String message) {
        progressBar.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(message)){
        	// This is a case-sensitive substring test. Any other non-empty message skips the toast
        	// and goes to the relogin check instead.
        	if(message.contains("Not connected to server")){
        		Toast.makeText(this, "链接聊天服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
        	}else{
        		// 聊天账号未登录时重新登录
        		if(com.easemob.chat.ap.a() == null){
        			ChatManager.getInstance(appContext).relogin(appContext.getUser());
        		}
        	}
        }
        // Runs for every message, including null or empty ones.
        promptView.showError();
    	AppLogger.d(TAG, "获取群列表失败：" + message);
    }
    
    /**
     * 加载群组列表
     */
    final void loadGroups() {
    	promptView.showLoading();
    	progressBar.setVisibility(View.VISIBLE);
        new Thread(new LoadGroupsTask(this)).start();
    }

    /**
     * 申请加入群聊
     */
    public void applyToGroup(com.easemob.chat.ao groupInfo) {
        // A null group is only logged, and no dialog appears.
        if (groupInfo == null) {
        	AppLogger.d(TAG, "~~~emGroupInfo==null");
			return;
		}

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("正在发送请求...");
        // Touches outside the dialog don't dismiss it, but the back key can still cancel it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // pd is shown before the thread starts, so it is already visible while ApplyGroupTask
        // runs.
        new Thread(new ApplyGroupTask(this, groupInfo, pd)).start();
    }

    /**
     * Its View parameter fits the signature a layout's android:onClick handler needs.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.chat_commom_back:
                finish();
                break;
            default:
                break;
        }
    }

}
