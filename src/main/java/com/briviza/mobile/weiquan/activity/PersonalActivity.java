package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter3;
import com.briviza.mobile.weiquan.api2.UpdateRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseListActivity;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.bean.UserQuanList;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import java.util.List;

/**
 * A user's page: avatar, name and signature above that user's posts. Extra "userId".
 */
public class PersonalActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

    private String friendUserId;
    private QuanListAdapter3 adapter;
    private ImageView avatarView;
    private TextView nickNameView, signatureView;
    private m requestQueue;

    private void showUser(User user) {
        setTitle(user.getNick_name());
        nickNameView.setText(user.getNick_name());
        signatureView.setText(user.getSignature());
        GlideImageLoader.load(this, user.getUser_face(), R.drawable.ic_default_avatar, avatarView, false);
    }

    @Override
    public void onSuccess(String tag, Result result) {
        enableTranslucentStatus();
        if (result.isSuccess()) {
            UserQuanList data = (UserQuanList) result.getData();
            if (data == null) {
                setLoadMoreEnabled(false);
                return;
            }
            bindViews().hide();
            if (data.getUser() != null) {
                showUser(data.getUser());
            }
            if (refreshing)
                adapter.clearItems();
            List<QuanItemModel> list = data.getList();
            setLoadMoreEnabled(list != null && list.size() > 0);
            adapter.addAllItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        String userId = AppContext.getInstance().getUserId();
        requestQueue.a(new UpdateRequest(userId, friendUserId, "" + getPage(), pageName),
                new UsersTask("", this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuanItemModel model = (QuanItemModel) parent.getItemAtPosition(position);
        if (model != null) {
            IntentLauncher.openDetail(this, model.getId(), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendUserId = getIntent().getStringExtra("userId");
        requestQueue = g.a().b();
        ListView listView = initRootLayout();
        View header = View.inflate(this, R.layout.weiquan_personal_header_view, null);
        avatarView = (ImageView) header.findViewById(R.id.userPhoto);
        nickNameView = (TextView) header.findViewById(R.id.userName);
        signatureView = (TextView) header.findViewById(R.id.userSignure);
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(this);
        adapter = new QuanListAdapter3(this);
        listView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        requestQueue.a(pageName);
        adapter.releaseShare();
        super.onDestroy();
    }
}
