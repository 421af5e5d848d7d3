/*
 * Builds the list on a post's detail screen: one row per QuanImgItem (text, image or video), then
 * one extra row with time, view count, reward text, likers and a buy box. getCount adds the extra
 * row and getItemViewType marks the last position as type 1. createView, createViewHolder and
 * onBindViewHolder branch on that type. Image rows record a running index into imageUrls in
 * positionMap, and DetailImageClickListener reads it to open the photo viewer at the right
 * picture. setDetail must be called before the extra row binds, and setImages resets the index map
 * for a new list.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.ItemBuyModel;
import com.briviza.mobile.weiquan.bean.QuanImgItem;
import com.briviza.mobile.weiquan.bean.QuanItemDetail;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.textspan.LinkifyHelper;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends ModelAdapter<QuanImgItem, ViewHolder> {

    /**
     * The full URL list handed to the photo viewer; indexes into it come from positionMap.
     */
    List<String> imageUrls;
    /**
     * Handed to the buy button and the louzhu text only when a like-row holder is created, so it
     * must be set before holders are made.
     */
    private View.OnClickListener clickListener;

    /**
     * Read without a null check by bindLikeHolder.
     */
    private QuanItemDetail detail;
    /**
     * Shown as the like count as given, so it can exceed the number of users in likeUsers.
     */
    private int likeCount;
    private List<User> likeUsers = new ArrayList<>();
    // adapter position -> index of the image in imageUrls
    SparseIntArray positionMap = new SparseIntArray();
    /**
     * The next index to hand out; image rows take indexes in the order they first bind.
     */
    private int imageIndex;
    /**
     * A single LikerAdapter shared by every like-row grid, created on the first like-row bind.
     */
    private LikerAdapter likeAdapter;

    public DetailAdapter(Context context) {

        super(context);
    }

    private String getFormattedString(int resId, Object arg) {

        return context.getResources().getString(resId, arg);
    }

    /**
     * Each bind attaches a new listener carrying this adapter position.
     */
    private void bindClick(View view, int position) {

        view.setOnClickListener(new DetailImageClickListener(this, position));
    }

    /**
     * The first call creates the shared adapter and sets it on the grid. Later calls replace its
     * users and notify it, and set it on the grid only when the grid still shows another adapter,
     * such as the placeholder from createViewHolder.
     */
    private void bindLikeGrid(GridView gridView, List<User> users) {

        if (likeAdapter == null) {

            likeAdapter = new LikerAdapter(context);
            likeAdapter.replaceItems(users);

            gridView.setAdapter(likeAdapter);

        } else {

            likeAdapter.replaceItems(users);
            likeAdapter.notifyDataSetChanged();

            if (gridView.getAdapter() != likeAdapter) {

                gridView.setAdapter(likeAdapter);
            }
        }
    }

    private void bindLikeHolder(LikeViewHolder holder) {

        // TextUtils.isEmpty treats null as empty, so a null reward text also hides the view.
        boolean hasReward = !TextUtils.isEmpty(detail.getReward_text());

        holder.rewardText.setText(detail.getReward_text());
        holder.rewardText.setVisibility(hasReward ? View.VISIBLE : View.GONE);

        holder.timeText.setText(
                context.getString(R.string.str_detail_post_time, TimeUtils.formatTime(detail.getAdd_time())));

        holder.countText.setText(
                context.getString(R.string.str_detail_view_count, detail.getView_count()));

        // The liker block shows only when at least one user is held.
        if (likeUsers.size() > 0) {

            bindLikeGrid(holder.likeGrid, likeUsers);
            holder.likeLayout.setVisibility(View.VISIBLE);
            holder.likeNumber.setText(
                    getFormattedString(R.string.str_detail_like_number_text, likeCount));
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }

        // A null hide model hides the buy box; otherwise its description is rendered as HTML.
        ItemBuyModel hide = detail.getHide();

        if (hide == null) {

            holder.buyView.setVisibility(View.GONE);
        } else {

            holder.buyTitle.setText(hide.getTitle());
            holder.buyDesc.setText(Html.fromHtml(hide.getDesc()));
            holder.buyLog.setText(hide.getLog());
            holder.buyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindContentHolder(ContentViewHolder holder, int position) {

        QuanImgItem item = getItem(position);

        // Type 1 is text, 2 is an image and 3 is a video cover. Any other type leaves the holder's
        // views as they were last set.
        if (item.getType() == 1) {

            // Adds a space after every period, so "a.b" becomes "a. b".
            String str = item.getText().replace(".", ". ");

            holder.contentText.setText(str);

            int flag = 271;
            LinkifyHelper.linkify(holder.contentText, flag);

            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);

        } else if (item.getType() == 2) {

            // Prefers getS640x640 and falls back to getSource when that is null or empty.
            String img = item.getS640x640();

            if (TextUtils.isEmpty(img)) {

                img = item.getSource();
            }

            loadImage(img, holder.contentImage, holder.placeholderImage);

            holder.contentText.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setTag(item);

            // get returns -1 for an unmapped position, so each image position gets an index only
            // once and keeps it when rebound. Example: rows text, image, image map position 1 to 0
            // and position 2 to 1.
            if (positionMap.get(position, -1) == -1) {

                positionMap.put(position, imageIndex++);
            }

            bindClick(holder.contentLayout, position);

        } else if (item.getType() == 3) {

            // Video rows get no positionMap entry, so viewer indexes count images only.
            String img = item.getVideoImg();
            loadImage(img, holder.contentImage, holder.placeholderImage);

            holder.contentText.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setTag(item);

            bindClick(holder.contentLayout, position);
        }
    }

    /**
     * Shows the placeholder, then loads the URL as raw bytes into an ImageTarget that hides it
     * when the bytes arrive. The context must be an Activity for the cast.
     */
    private void loadImage(String s, ImageView contentImage, ImageView placeholder) {

        int pos = s.lastIndexOf(".gif");

        // drop anything that follows the ".gif" extension
        if (pos > 0) {

            // pos + 4 keeps the four characters of ".gif", so "a.gif?w=1" becomes "a.gif". A match
            // at index 0 is left uncut.
            s = s.substring(0, pos + 4);
        }

        placeholder.setVisibility(View.VISIBLE);
        GlideImageLoader.loadBytes((Activity) context, s, new ImageTarget(this, placeholder, contentImage));
    }

    public void setLikeCount(int likeCount) {

        this.likeCount = likeCount;
    }

    public void setClickListener(View.OnClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public void setDetail(QuanItemDetail detail) {

        this.detail = detail;
    }

    public void addLikeUser(User user) {

        // Ignores null, and stops adding once seven users are held.
        if (user != null && likeUsers.size() < 7) {

            likeUsers.add(user);
        }
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show.
     * Unlike addLikeUser, it applies no size limit.
     */
    public void setLikeUsers(List<User> likeUsers) {

        this.likeUsers.clear();
        this.likeUsers.addAll(likeUsers);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {

        int layoutId;

        // Type 1 is the trailing like row; every other type inflates the content layout.
        if (viewType == 1) {

            layoutId = R.layout.weiquan_detail_list_item_like_view;
        } else {

            layoutId = R.layout.weiquan_detail_list_item_content_view;
        }

        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {

        // Stays null for types other than 0 and 1, but getItemViewType only yields those two.
        ViewHolder holder = null;

        if (viewType == 0) {

            ContentViewHolder contentHolder = new ContentViewHolder();
            contentHolder.contentLayout = view.findViewById(R.id.details_content_layout);
            contentHolder.contentText = (TextView) view.findViewById(R.id.details_content_text);
            contentHolder.playIcon = (ImageView) view.findViewById(R.id.details_content_play);
            contentHolder.contentImage = (ImageView) view.findViewById(R.id.details_content_img);
            contentHolder.placeholderImage = (ImageView) view.findViewById(R.id.details_content_placeholder);

            holder = contentHolder;

        } else if (viewType == 1) {

            LikeViewHolder likeHolder = new LikeViewHolder();
            likeHolder.likeLayout = view.findViewById(R.id.rl_item_like_view);
            likeHolder.rewardText = (TextView) view.findViewById(R.id.tv_detail_give_text);
            likeHolder.louzhuText = (TextView) view.findViewById(R.id.tv_detail_give_louzhu);
            likeHolder.timeText = (TextView) view.findViewById(R.id.tv_detail_time_text);
            likeHolder.countText = (TextView) view.findViewById(R.id.tv_detail_count_text);
            likeHolder.likeNumber = (TextView) view.findViewById(R.id.tv_detail_like_number);
            likeHolder.likeLabel = (TextView) view.findViewById(R.id.tv_detail_like_label);

            likeHolder.likeGrid = (GridView) view.findViewById(R.id.gv_detail_like_gridview);
            // bindLikeGrid puts the shared like adapter on the grid when it binds, so this
            // placeholder adapter does not stay.
            likeHolder.likeGrid.setAdapter(new LikerAdapter(context));

            likeHolder.buyView = view.findViewById(R.id.detail_content_buy_view);
            likeHolder.buyButton = (Button) view.findViewById(R.id.btn_detail_buy_view);
            likeHolder.buyTitle = (TextView) view.findViewById(R.id.tv_detail_buy_title);
            likeHolder.buyDesc = (TextView) view.findViewById(R.id.tv_detail_buy_desc);
            likeHolder.buyLog = (TextView) view.findViewById(R.id.tv_detail_buy_log);

            // The listener is read here, when the holder is created, so a listener set later never
            // reaches existing like rows.
            likeHolder.buyButton.setOnClickListener(clickListener);
            likeHolder.louzhuText.setOnClickListener(clickListener);

            holder = likeHolder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos, int viewType) {

        if (viewType == 0) {

            bindContentHolder((ContentViewHolder) viewHolder, pos);

        } else if (viewType == 1) {

            bindLikeHolder((LikeViewHolder) viewHolder);
        }
    }

    /**
     * Removes every entry with the same user id, walking backwards so that removing index i does
     * not shift entries still to be checked. The given user's id must be non-null, because equals
     * is called on it.
     */
    public void removeLikeUser(User user) {

        if (user != null) {

            // By id: the signed-in user is another object than the same user in the like list.
            for (int i = likeUsers.size() - 1; i >= 0; i--) {
                if (user.getUser_id().equals(likeUsers.get(i).getUser_id())) {
                    likeUsers.remove(i);
                }
            }
        }
    }

    /**
     * Resets the counter and the map so image rows are numbered from zero again against the new
     * list; call it before those rows bind.
     */
    public void setImages(List<String> imageUrls) {

        imageIndex = 0;
        positionMap.clear();
        this.imageUrls = imageUrls;
    }

    // one extra row at the end for the like view
    @Override
    public int getCount() {

        // Three items give a count of four, with position 3 as the like row; no items give zero
        // rows and no like row.
        int count = super.getCount();

        if (count > 0) {

            count++;

        } else {

            count = 0;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // For the last position, bindLikeHolder reads detail and likeUsers, never getItem.
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {

        // Matches the two values getItemViewType returns, for view recycling.
        return 2;
    }
}
