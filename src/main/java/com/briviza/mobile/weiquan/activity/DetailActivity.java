/*
 * Shows one post, given by the sayId extra, in a list. A header holds the title, time, author and
 * tags, followed by the post's content rows and then its comments, joined by a SectionedAdapter.
 * onCreate builds the views, binds any cached detail and then asks for a fresh one. Every request
 * is passed to requestQueue with a CommentDetailTask tagged by task name, and the answers come
 * back to onSuccess or onFailure, which branch on that tag. Likes, comments and replies, buying
 * hidden content, rewards and deletions all go out this way, and most end by rebinding or
 * reloading the detail. Further comment pages load when the list is scrolled to its end.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CommentAdapter;
import com.briviza.mobile.weiquan.adapter.DetailAdapter;
import com.briviza.mobile.weiquan.adapter.OnCommentClickListener;
import com.briviza.mobile.weiquan.adapter.SectionedAdapter;
import com.briviza.mobile.weiquan.api2.AuthHeaderRequest;
import com.briviza.mobile.weiquan.api2.EditRequest;
import com.briviza.mobile.weiquan.api2.FourFieldRequest;
import com.briviza.mobile.weiquan.api2.MessageRequest;
import com.briviza.mobile.weiquan.api2.PostRequest;
import com.briviza.mobile.weiquan.api2.RatingRequest;
import com.briviza.mobile.weiquan.api2.RemoveRequest;
import com.briviza.mobile.weiquan.api2.ReportRequest;
import com.briviza.mobile.weiquan.api2.TaggedThreeFieldRequest;
import com.briviza.mobile.weiquan.api2.ThreeFieldRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.bean.QuanImgItem;
import com.briviza.mobile.weiquan.bean.QuanItemDetail;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.callback.ShareResultListener;
import com.briviza.mobile.weiquan.popup.DetailBarPopup;
import com.briviza.mobile.weiquan.popup.SubmitCallback;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.RewardDialog;
import com.briviza.mobile.weiquan.widget.RewardSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.sharesdk.UMShareHelper;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        ResultListener, SubmitCallback, RewardSelectListener, OnCommentClickListener {

    private TextView titleView;
    private TextView timeView;
    private TextView userNameView;
    private LinearLayout tagLayout;
    ListView listView;
    ImageView likeButton;
    View loadingView;
    DetailBarPopup commentBar;
    private TextView deleteView;

    SectionedAdapter<Adapter> concatAdapter;
    DetailAdapter detailAdapter;
    CommentAdapter commentAdapter;
    private UMShareHelper shareHelper;

    private com.android.volley.b.m requestQueue;
    /**
     * sayId comes from the intent. quanId and authorId are filled by bindDetail and stay null
     * until a detail is bound.
     */
    private String sayId, quanId, authorId;
    /**
     * Next comment page number. It is 2 at the start and after comment changes, is advanced before
     * each scroll load, and is stepped back on failure.
     */
    private int page = 2;
    /**
     * Parsed from the detail's comment count string when that string is non-empty.
     */
    int commentCount;
    /**
     * Sources of the type-2 content blocks, rebuilt on every bindDetail and handed to
     * detailAdapter.
     */
    private List<String> imageUrls;
    /**
     * Read from the state extra; when true, initViews opens the reply bar.
     */
    private boolean showCommentInput;
    /**
     * True while another comment page may be requested. It is cleared when a load starts and set
     * again from each answer.
     */
    boolean canLoadMore = true;

    String cacheKey;
    /**
     * The last bound detail. It stays null until the cache or the server supplies one, and share
     * and toggleLike check it.
     */
    QuanItemDetail itemDetail;
    /**
     * The comment the reply bar answers; null for a comment on the post.
     */
    CommentModel replyComment;

    /**
     * Needs initViews to have run, since it writes to the header views and the adapters. A null
     * detail, as from an empty cache, leaves everything unchanged. Binding again, as after a
     * purchase, replaces the images, content rows and comments instead of adding to them.
     */
    private void bindDetail(QuanItemDetail detail) {
        if (detail == null) {
            return;
        }
        itemDetail = detail;

        authorId = detail.getUser_id();
        quanId = detail.getQuan_id();

        titleView.setText(detail.getTitle());
        timeView.setText(TimeUtils.formatTime(detail.getAdd_time()));
        userNameView.setText(detail.getNick_name());

        // An is_like value of "1" marks the post as liked and selects the like button.
        likeButton.setSelected("1".equals(detail.getIs_like()));

        if (detail.getTags() != null) {
            addTags(detail.getTags());
        }

        String currentUserId = AppContext.getInstance().getUserId();
        // The delete link shows only when a current user id exists and equals the author's id.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(detail.getUser_id())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        if (detail.getLike() != null) {
            detailAdapter.setLikeUsers(detail.getLike());
        }
        if (!TextUtils.isEmpty(detail.getLike_count())) {
            detailAdapter.setLikeCount(Integer.parseInt(detail.getLike_count()));
        }
        String count = detail.getComment_count();
        if (!TextUtils.isEmpty(count)) {
            commentCount = Integer.parseInt(count);
        }

        detailAdapter.setDetail(detail);

        imageUrls.clear();

        List<QuanImgItem> contentList = detail.getContent();
        for (QuanImgItem item : contentList) {
            // Only type-2 blocks add image URLs, but every block still goes to replaceItems.
            if (item.getType() == 2) {
                imageUrls.add(item.getSource());
            }
        }
        detailAdapter.setImages(imageUrls);
        detailAdapter.replaceItems(contentList);

        commentAdapter.setComments(detail.getComment());

        concatAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces all tag views. The bound i <= 5 allows at most six tags; for example, eight tags
     * show indexes 0 to 5, each with a 5dp right margin.
     */
    private void addTags(List<QuanType> tags) {
        if (tags != null) {
            tagLayout.removeAllViews();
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
        listView = (ListView) findViewById(R.id.details_new_listview);

        View headerView = View.inflate(this, R.layout.weiquan_detail_header_layout, null);
        // The header and footer are added as not selectable before setAdapter, and the footer's
        // loading view starts hidden.
        listView.addHeaderView(headerView, null, false);

        View footerView = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = footerView.findViewById(R.id.weiquan_loading_view);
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
        deleteView.setOnClickListener(this);

        // The reply bar sends its text and picked images to onSubmit.
        commentBar = new DetailBarPopup(this);
        commentBar.setListener(this);

        findViewById(R.id.details_bottombar_back).setOnClickListener(this);
        findViewById(R.id.details_bottombar_share).setOnClickListener(this);
        findViewById(R.id.details_bottombar_comment).setOnClickListener(this);

        detailAdapter = new DetailAdapter(this);
        // Buy and reward clicks in the like row come to onClick.
        detailAdapter.setClickListener(this);
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setOnCommentClickListener(this);
        concatAdapter = new SectionedAdapter<Adapter>(this);
        // Detail rows come first and comment rows follow, in the order the sections are added.
        concatAdapter.addSection(getString(R.string.str_detail_content_section), detailAdapter);
        concatAdapter.addSection(getString(R.string.str_detail_comment_section), commentAdapter);
        listView.setAdapter(concatAdapter);

        // Relies on showCommentInput having been read from the intent before initViews runs.
        if (showCommentInput) {
            showCommentInput();
        }
    }

    /**
     * Posted, so it also works from onCreate before the window can show a popup.
     */
    private void showCommentInput() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                commentBar.showAtAnchor(listView, false);
            }
        });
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
                // Like, comment, buy and reward each send a signed-out user to LoginActivity
                // instead.
                if (AppContext.getInstance().isLoggedIn()) {
                    toggleLike();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.details_bottombar_comment:
                if (AppContext.getInstance().isLoggedIn()) {
                    // Clearing replyComment makes the next submit a comment on the post itself
                    // rather than a reply.
                    replyComment = null;
                    commentBar.setHint(getString(R.string.detail_comment_hint));
                    showCommentInput();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btn_detail_buy_view:
                if (AppContext.getInstance().isLoggedIn()) {
                    // Asks to buy the hidden content; the blocks that come back are merged in
                    // onSuccess.
                    requestQueue.a(new MessageRequest(AppContext.getInstance().getUserId(), sayId, pageName),
                            new CommentDetailTask("BUY_CONTENT_TASK", this));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_detail_give_louzhu:
                if (AppContext.getInstance().isLoggedIn()) {
                    showRewardDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.details_userName:
                // itemDetail must already be bound for the author's page to open.
                IntentLauncher.openPersonal(this, itemDetail.getUser_id());
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing before a detail is bound. The description is the text of the first type-1
     * block, or empty if there is none. The image is the getS640x640 value of the first type-2
     * block, or null. The shared text is the description followed directly by the share URL.
     */
    private void share() {
        if (itemDetail == null) {
            return;
        }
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

        shareHelper.setShareContent(title, description + shareUrl, shareUrl, image, R.drawable.ic_share);
        // The share outcome goes to a ShareResultListener for this activity.
        shareHelper.openShare(new ShareResultListener(this));
    }

    /**
     * The author's reward options come with the detail; a post without them offers no reward.
     */
    private void showRewardDialog() {
        // itemDetail must be bound here; a chosen amount comes back to onRewardSelected.
        if (itemDetail.getReward() != null) {
            // The title tells the user's own points.
            RewardDialog dialog = new RewardDialog(this, String.valueOf(AppContext.getInstance().getUser().getIntegral()),
                    itemDetail.getReward());
            dialog.setOnRewardSelectedListener(this);
            dialog.show();
        }
    }

    @Override
    public void onRewardSelected(int amount) {
        // Amounts of zero or less send nothing. A positive amount goes as a string along with the
        // author and post ids.
        if (amount > 0) {
            requestQueue.a(new ReportRequest(AppContext.getInstance().getUserId(), authorId, sayId, amount + "", pageName),
                    new CommentDetailTask("REWARD_TASK", this));
        }
    }

    private void toggleLike() {
        if (itemDetail == null) {
            return;
        }
        // The request depends on the current is_like. "1" sends the three-field unlike; any other
        // value sends the four-field like, which also names the author. The shown state changes
        // only in onSuccess.
        if ("1".equals(itemDetail.getIs_like())) {
            requestQueue.a(new ThreeFieldRequest(AppContext.getInstance().getUserId(), quanId, sayId),
                    new CommentDetailTask("DELETE_LIKE_TASK", this));
        } else {
            requestQueue.a(new FourFieldRequest(AppContext.getInstance().getUserId(), quanId, sayId, authorId), new CommentDetailTask(
                    "ADD_LIKE_TASK", this));
        }
    }

    @Override
    public void onSubmit(List<String> localPaths, String text) {
        // Text and images from the reply bar go straight to sendComment, which checks login and
        // empty text.
        sendComment(localPaths, text);
    }

    /**
     * 发送评论
     */
    final void sendComment(List<String> localPaths, String content) {
        if (AppContext.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(content)) {
                // Empty text sends nothing and shows the comment hint as a toast.
                ToastUtil.showToast(this, R.string.detail_comment_hint);
            } else {
                String currentUserId = AppContext.getInstance().getUserId();
                // A reply names its comment as pid and goes to that comment's author; pid "0" is a
                // comment on the post, which goes to the post's author.
                String pid = replyComment == null ? "0" : replyComment.getId();
                String msgUserId = replyComment == null ? authorId : replyComment.getUser_id();
                requestQueue.a(new PostRequest(currentUserId, quanId, sayId, pid, msgUserId, content, localPaths, pageName),
                        new CommentDetailTask("ADD_COMMENT_TASK", this));
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * A tap on one's own comment deletes it; a tap on another's opens the reply bar for it.
     */
    @Override
    public void onCommentClick(View view, CommentModel comment) {
        User user = AppContext.getInstance().getUser();
        // With no current user, the tap sends the user to LoginActivity.
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (user.getUser_id().equals(comment.getUser_id())) {
            // A tap on one's own comment deletes it at once, using the user's auth value and the
            // comment id.
            requestQueue.a(new AuthHeaderRequest(user.getUser_id(), user.getAuth(), comment.getId()),
                    new CommentDetailTask("DELETE_COMMENT_TASK", this));
        } else {
            replyComment = comment;
            commentBar.setHint(getString(R.string.detail_reply_hint, comment.getNick_name()));
            showCommentInput();
        }
    }

    /**
     * 删除详情
     */
    private void deleteDetail() {
        // Sent without any check here; only the author sees the delete link, as set in bindDetail.
        requestQueue.a(new TaggedThreeFieldRequest(AppContext.getInstance().getUserId(), quanId, sayId, pageName),
                new CommentDetailTask("DELETE_DETAIL_TASK", this));
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Sends the current page as a string; for example, page 3 is sent as "3".
        requestQueue.a(new EditRequest(AppContext.getInstance().getUserId(), quanId, sayId, page + "", pageName),
                new CommentDetailTask("GET_COMMENT_TASK", this));
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // Asks for the post by sayId with an empty second field; the answer is bound and cached.
        requestQueue.a(new RemoveRequest(AppContext.getInstance().getUserId(), "", sayId, pageName),
                new CommentDetailTask("GET_DETAIL_TASK", this));
    }

    /**
     * 加载用户积分
     */
    private void loadUser() {
        // Needs a current user. The answer updates only the points field, in onSuccess.
        User user = AppContext.getInstance().getUser();
        requestQueue.a(new RatingRequest(user.getUser_id(), user.getUser_name(), pageName),
                new CommentDetailTask("GET_USER_TASK", this));
    }

    @Override
    public void onSuccess(String tag, Result result) {
        if ("GET_COMMENT_TASK".equals(tag)) {
            // The footer is hidden before the success check, so an unsuccessful result also clears
            // it.
            loadingView.setVisibility(View.GONE);
        }
        // An unsuccessful result shows its message, if it has one, and changes no state.
        if (!result.isSuccess()) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.show(this, result.getMessage());
            }
            return;
        }
        if ("GET_DETAIL_TASK".equals(tag)) {
            QuanItemDetail detail = (QuanItemDetail) result.getData();
            bindDetail(detail);
            // Saved under cacheKey so the next onCreate can show it before the network answers.
            AppUtils.saveObject(cacheKey, detail);
        } else if ("GET_COMMENT_TASK".equals(tag)) {
            List<CommentModel> comments = (List<CommentModel>) result.getData();
            commentAdapter.addAllItems(comments);
            concatAdapter.notifyDataSetChanged();
            // Paging continues only if the server did not mark the list finished and the page was
            // non-empty. For example, 10 comments with the list not finished keep it true, and an
            // empty page ends it.
            canLoadMore = !result.isFinished() && comments != null && comments.size() > 0;
        } else if ("ADD_LIKE_TASK".equals(tag) || "DELETE_LIKE_TASK".equals(tag)) {
            // Like state and count change only after the server answers. For example, a count of
            // "12" becomes 13 on a like and 11 on an unlike. is_like becomes "1" or "0", and the
            // current user is added to or removed from the like row.
            boolean liked = "ADD_LIKE_TASK".equals(tag);
            itemDetail.setIs_like(liked ? "1" : "0");
            int likeCount = Integer.parseInt(itemDetail.getLike_count()) + (liked ? 1 : -1);
            itemDetail.setLike_count(String.valueOf(likeCount));
            detailAdapter.setLikeCount(likeCount);
            likeButton.setSelected(liked);
            if (liked) {
                detailAdapter.addLikeUser(AppContext.getInstance().getUser());
            } else {
                detailAdapter.removeLikeUser(AppContext.getInstance().getUser());
            }
            concatAdapter.notifyDataSetChanged();
        } else if ("BUY_CONTENT_TASK".equals(tag)) {
            // The bought blocks follow the free ones, and the buy box goes.
            itemDetail.setHide(null);
            itemDetail.addItemList((List<QuanImgItem>) result.getData());
            bindDetail(itemDetail);
            loadUser();
        } else if ("ADD_COMMENT_TASK".equals(tag)) {
            ToastUtil.show(this, R.string.weiquan_comment_success);
            commentBar.dismiss();
            // The new comment comes back with the detail's first comments.
            page = 2;
            canLoadMore = true;
            loadDetail();
        } else if ("DELETE_COMMENT_TASK".equals(tag)) {
            ToastUtil.show(this, result.getMessage());
            // The list comes back without the comment.
            page = 2;
            canLoadMore = true;
            loadDetail();
        } else if ("DELETE_DETAIL_TASK".equals(tag)) {
            // Deleting the post closes the screen.
            finish();
        } else if ("REWARD_TASK".equals(tag)) {
            ToastUtil.show(this, result.getMessage());
            // Reloads both the detail and the user's points after a reward.
            loadDetail();
            loadUser();
        } else if ("GET_USER_TASK".equals(tag)) {
            // The reward dialog reads the points left from the cached user.
            AppContext.getInstance().getUser().setIntegral(((User) result.getData()).getIntegral());
        }
    }

    @Override
    public void onFailure(String tag, Exception e) {
        // Failures of every other task change nothing here.
        if ("GET_COMMENT_TASK".equals(tag)) {
            // The same page is asked for again on the next scroll to the end.
            page--;
            canLoadMore = true;
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images for the reply bar.
        commentBar.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the reply popup before the activity goes away.
        commentBar.dismiss();
        requestQueue.a(pageName);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_detail_layout);
        Intent intent = getIntent();
        sayId = intent.getStringExtra("sayId");
        // A true state extra opens the reply bar once the list has been posted to.
        showCommentInput = intent.getBooleanExtra("state", false);
        // One cache per post; for example, sayId 55 gives quan_detail_55.data.
        cacheKey = String.format("quan_detail_%1$s.data", sayId);

        // Created before initViews and bindDetail, which fill it.
        imageUrls = new ArrayList<String>();
        shareHelper = new UMShareHelper(this);

        initViews();

        // 数据缓存
        QuanItemDetail cachedDetail = (QuanItemDetail) AppUtils.loadObject(cacheKey);
        // The cached detail is bound before requestQueue is set, which works because bindDetail
        // sends no request.
        bindDetail(cachedDetail);

        requestQueue = g.a().b();
        loadDetail();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        RequestManager imageLoader = Glide.with(this);
        // Glide loads while idle or finger-scrolling and pauses during a fling.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            imageLoader.resumeRequests();
        } else {
            imageLoader.pauseRequests();
        }

        // getCount includes the header and footer, so the last position is the footer row. The
        // load starts once the list rests there, and clearing canLoadMore first makes later idle
        // events wait for an answer.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1) && canLoadMore) {
            page++;
            canLoadMore = false;
            loadingView.setVisibility(View.VISIBLE);
            loadComments();
        }
    }
}
