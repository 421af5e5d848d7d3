package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CommentAdapter;
import com.briviza.mobile.weiquan.adapter.DetailAdapter;
import com.briviza.mobile.weiquan.adapter.MergeAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.QuanImgItem;
import com.briviza.mobile.weiquan.bean.QuanItemDetail;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.config.AppConfig;
import com.briviza.mobile.weiquan.request.AddCommentRequest;
import com.briviza.mobile.weiquan.request.AddLikeRequest;
import com.briviza.mobile.weiquan.request.DeleteDetailRequest;
import com.briviza.mobile.weiquan.request.DeleteLikeRequest;
import com.briviza.mobile.weiquan.request.GetCommentRequest;
import com.briviza.mobile.weiquan.request.GetDetailRequest;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.PostEditText;
import com.umeng.sharesdk.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private TextView titleView;
    private TextView timeView;
    private TextView userNameView;
    private LinearLayout tagLayout;
    ListView listView;
    ImageView likeButton;
    View loadingView, commentLayout;
    PostEditText commentEditText;
    private Button commentButton;
    private TextView deleteView;

    MergeAdapter<Adapter> concatAdapter;
    DetailAdapter detailAdapter;
    CommentAdapter commentAdapter;

    private com.android.volley.b.l requestQueue;
    private String sayId, quanId, authorId;
    /**
     * Starts at 2 and is incremented before the first load, so the first load-more request asks
     * for page 3.
     */
    private int page = 2;
    int commentCount;
    private List<String> imageUrls;
    private boolean showCommentInput;
    boolean canLoadMore = true;

    String cacheKey;
    QuanItemDetail itemDetail;

    /**
     * Also called with the cached detail, which may be null; in that case nothing changes.
     */
    private void bindDetail(QuanItemDetail detail) {
        if (detail == null) {
            return;
        }
        itemDetail = detail;

        authorId = detail.getUser_id();
        quanId = detail.getQuan_id();

        titleView.setText(detail.getTitle());
        timeView.setText(detail.getAdd_time());
        userNameView.setText(detail.getNick_name());

        // The server marks a liked post with the string "1"; any other value shows it as not
        // liked.
        likeButton.setSelected("1".equals(detail.getIs_like()));

        if (detail.getTags() != null) {
            addTags(detail.getTags());
        }

        String currentUserId = AppContext.getInstance().getUserId();
        // The delete action is shown only when the signed-in user wrote the post.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(detail.getUser_id())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        if (detail.getLike() != null) {
            detailAdapter.setLikes(detail.getLike());
        }
        String count = detail.getComment_count();
        if (!TextUtils.isEmpty(count)) {
            // Throws NumberFormatException if the count is not a plain integer; an empty count
            // keeps the previous value.
            commentCount = Integer.parseInt(count);
        }

        detailAdapter.setCommentCount(commentCount);

        // Cleared first so a rebind, cache then network, does not list images twice.
        imageUrls.clear();

        List<QuanImgItem> contentList = detail.getContent();
        // Type 2 entries are images; their sources feed the image viewer list in content order.
        for (QuanImgItem item : contentList) {
            if (item.getType() == 2) {
                imageUrls.add(item.getSource());
            }
        }
        detailAdapter.setImageUrls(imageUrls);
        detailAdapter.setContentList(contentList);

        commentAdapter.setComments(detail.getComment());

        concatAdapter.notifyDataSetChanged();
    }

    private void addTags(List<QuanType> tags) {
        if (tags != null) {
            tagLayout.removeAllViews();
            // The i <= 5 bound allows up to six tags, indexes 0 to 5.
            for (int i = 0; i < tags.size() && i <= 5; i++) {
                QuanType tag = tags.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(this, 5.0F);
                TextView tagView = (TextView) View.inflate(this, R.layout.weiquan_detail_tag_view, null);
                tagView.setText(tag.getText());
                tagLayout.addView(tagView, params);
            }
        }
    }

    private void initViews() {
        likeButton = (ImageView) findViewById(R.id.details_bottombar_like);
        commentLayout = findViewById(R.id.details_comment_layout);
        commentButton = (Button) findViewById(R.id.details_comment_btn);
        commentEditText = (PostEditText) findViewById(R.id.details_comment_EditText);
        listView = (ListView) findViewById(R.id.details_new_listview);

        View headerView = View.inflate(this, R.layout.weiquan_detail_header_layout, null);
        // Header and footer are added before setAdapter so the list wraps the merged adapter with
        // them.
        listView.addHeaderView(headerView, null, false);

        View footerView = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = footerView.findViewById(R.id.weiquan_loading_view);
        // The footer stays in the list and only its spinner is toggled during load-more.
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);

        titleView = (TextView) headerView.findViewById(R.id.details_title);
        timeView = (TextView) headerView.findViewById(R.id.details_time);
        userNameView = (TextView) headerView.findViewById(R.id.details_userName);
        tagLayout = (LinearLayout) headerView.findViewById(R.id.details_label_layout);
        deleteView = (TextView) headerView.findViewById(R.id.details_del);

        userNameView.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        listView.setOnScrollListener(this);
        commentButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        commentEditText.setonEditorAction(new CommentEditorActionListener(this));

        findViewById(R.id.details_bottombar_back).setOnClickListener(this);
        findViewById(R.id.details_bottombar_share).setOnClickListener(this);
        findViewById(R.id.details_bottombar_comment).setOnClickListener(this);

        detailAdapter = new DetailAdapter(this);
        commentAdapter = new CommentAdapter(this);
        concatAdapter = new MergeAdapter<Adapter>();
        // Detail rows come first and comment rows follow, in the order the adapters are added.
        concatAdapter.addAdapter("itemDetail", detailAdapter);
        concatAdapter.addAdapter("itemComment", commentAdapter);
        listView.setAdapter(concatAdapter);

        // Opening with the "state" extra set shows the comment box at once.
        if (showCommentInput) {
            showCommentInput();
        }
    }

    private void showCommentInput() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentLayout.setVisibility(View.VISIBLE);
        ViewUtil.setSoftInputVisible(commentEditText, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_del:
                deleteDetail();
                break;
            case R.id.details_bottombar_back:
                finish();
                break;
            case R.id.details_bottombar_share:
                share();
                break;
            case R.id.details_bottombar_like:
                if (AppContext.getInstance().isLogin()) {
                    toggleLike();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.details_bottombar_comment:
                if (AppContext.getInstance().isLogin()) {
                    showCommentInput();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.details_comment_btn:
                sendComment();
                break;
            // Uses itemDetail, which is set only once bindDetail has had data.
            case R.id.details_userName:
                User user = new User();
                user.setUser_id(itemDetail.getUser_id());
                user.setNick_name(itemDetail.getNick_name());
                user.setUser_face(itemDetail.getUser_face());
                ViewUtil.openUserInfo(this, user);
                break;
            default:
                break;
        }
    }

    /**
     * The description is the first text entry (type 1) and the image is the first image entry's
     * 640x640 source; with neither, the description is "" and the image is null.
     */
    private void share() {
        String title = itemDetail.getTitle();
        String shareUrl = itemDetail.getShare_url();
        String description = "";
        String image = null;

        List<QuanImgItem> contentList = itemDetail.getContent();
        for (QuanImgItem item : contentList) {
            if (item.getType() == 1) {
                description = item.getText();
                break;
            }
        }

        for (QuanImgItem item : contentList) {
            if (item.getType() == 2) {
                image = item.getS640x640();
                break;
            }
        }

        ShareHelper helper = new ShareHelper(this);
        helper.addQQZonePlatform(AppConfig.qqZoneAppId, AppConfig.qqZoneAppKey);
        helper.addWXPlatform(AppConfig.wxAppId, AppConfig.wxAppSecret);
        // The share text is the description with the URL appended straight after it.
        helper.setShareContent(title, description + shareUrl, shareUrl, image, R.drawable.ic_share);
        helper.openShare();
    }

    private void toggleLike() {
        // Whether to add or remove is chosen from the last bound server state, not from the
        // button's selected state.
        if ("1".equals(itemDetail.getIs_like())) {
            requestQueue.a(new DeleteLikeRequest(AppContext.getInstance().getUserId(), quanId, sayId),
                    new DetailResponseListener(this, "DELETE_LIKE_TASK"));
        } else {
            requestQueue.a(new AddLikeRequest(AppContext.getInstance().getUserId(), quanId, sayId, authorId), new DetailResponseListener(this,
                    "ADD_LIKE_TASK"));
        }
    }

    /**
     * 发送评论
     */
    final void sendComment() {
        // Focus is cleared before the login check, so it is dropped even when the login screen
        // opens.
        commentEditText.clearFocus();
        if (AppContext.getInstance().isLogin()) {
            String content = commentEditText.getText().toString();

            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(this, R.string.detail_comment_hint);
            } else {
                String currentUserId = AppContext.getInstance().getUserId();
                // The "0" argument is passed the same way for every comment sent from this screen.
                requestQueue.a(new AddCommentRequest(currentUserId, quanId, sayId, "0", authorId, content), new DetailResponseListener(
                        this, "ADD_COMMENT_TASK"));
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 删除详情
     */
    private void deleteDetail() {
        requestQueue.a(new DeleteDetailRequest(AppContext.getInstance().getUserId(), quanId, sayId),
                new DetailResponseListener(this, "DELETE_DETAIL_TASK"));
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        requestQueue.a(new GetCommentRequest(AppContext.getInstance().getUserId(), quanId, sayId, page + ""),
                new DetailResponseListener(this, "GET_COMMENT_TASK"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_detail_layout);
        Intent intent = getIntent();
        sayId = intent.getStringExtra("sayId");
        showCommentInput = intent.getBooleanExtra("state", false);
        // Cache key per post, e.g. "quan_detail_7.data" for sayId 7.
        cacheKey = String.format("quan_detail_%1$s.data", sayId);

        imageUrls = new ArrayList<String>();

        // Views and adapters must exist before bindDetail runs on the cached data.
        initViews();

        // 数据缓存
        QuanItemDetail cachedDetail = (QuanItemDetail) ViewUtil.readCache(cacheKey);
        bindDetail(cachedDetail);

        requestQueue = f.a().b();
        requestQueue.a(new GetDetailRequest(AppContext.getInstance().getUserId(), "", sayId),
                new DetailResponseListener(this, "GET_DETAIL_TASK"));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        com.d.a.ah imageLoader = com.d.a.ah.a(this);
        // Image loading runs while idle or under touch scrolling and is held back during flings.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            imageLoader.c(this);
        } else {
            imageLoader.b(this);
        }

        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1) && canLoadMore) {
            page++;
            canLoadMore = false;
            loadingView.setVisibility(View.VISIBLE);
            loadComments();
        }
    }
}
