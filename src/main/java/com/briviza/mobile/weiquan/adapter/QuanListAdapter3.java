/*
 * Feeds a list of posts to a list view, picking one of four row layouts for all data rows from
 * listMode. It can add a section header row at position 0 and a footer row at the end.
 * ModelAdapter calls createView and createViewHolder when a row view is new, then bindView on
 * every reuse. Click listeners are therefore attached once per row in createViewHolder, and
 * bindView stores the current post on views as tags for them. The listeners in this package read
 * this adapter's context, topicId, shareHelper and itemClickListener.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.AnXinModel;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.widget.AnXinImageView;
import com.briviza.mobile.weiquan.widget.CircleImageView;
import com.briviza.mobile.weiquan.widget.DynamicImageView;
import com.briviza.mobile.weiquan.widget.UISectionView;
import com.umeng.sharesdk.UMShareHelper;

import java.util.List;

public class QuanListAdapter3 extends ModelAdapter {

	/**
	 * When true, position 0 is a type 5 section header titled with topicTag, and every data
	 * position shifts down by one.
	 */
	private boolean showSectionHeader;
	/**
	 * When true, the last position is a type 4 footer row; showFooterText decides whether its
	 * clickable text is visible.
	 */
	private boolean showFooter;
	private boolean showFooterText;
	/**
	 * Package-visible so TopicClickListener can read it at click time; it is also the term
	 * highlighted in type 0 titles.
	 */
	String topicId;
	private String topicTag;
	/**
	 * One drawable shared by the comment-count views of all type 0 and type 1 rows, scaled to half
	 * its minimum size in the constructor.
	 */
	private Drawable commentIcon;
	UMShareHelper shareHelper;
	/**
	 * Raw mode string mapped to a view type in getItemViewType; any value other than "2", "3" or
	 * "4" gives type 0.
	 */
	private String listMode = "1";
	/**
	 * Target of LoveClickListener and CommentClickListener2 once the user is logged in; it
	 * receives the clicked view, whose plain tag holds the post.
	 */
	View.OnClickListener itemClickListener;

	public QuanListAdapter3(Context mContext) {
		super(mContext);
		// The context must be an Activity, because both UMShareHelper here and loadImage cast it.
		shareHelper = new UMShareHelper((Activity) mContext);
		commentIcon = mContext.getResources().getDrawable(R.drawable.ic_comment);
		// setCompoundDrawables draws only with bounds set; a 48 by 40 minimum size, for example,
		// gives bounds of 24 by 20.
		commentIcon.setBounds(0, 0, commentIcon.getMinimumWidth() / 2, commentIcon.getMinimumHeight() / 2);
	}

	public void setItemClickListener(View.OnClickListener val) {
		itemClickListener = val;
	}

	public void setTopicId(String val) {
		topicId = val;
	}

	/**
	 * Neither this setter nor setFooter refreshes the list; the change shows once the list asks
	 * for getCount and rows again.
	 */
	public void setSectionHeader(boolean show, String tag) {
		topicTag = tag;
		showSectionHeader = show;
	}

	public void setFooter(boolean show, boolean hasText) {
		showFooter = show;
		showFooterText = hasText;
	}

	@Override
	public int getCount() {
		// Adds one row for each extra that is on: with 10 posts and both header and footer on, the
		// count is 12.
		int count = super.getCount();
		if (showFooter)
			count++;
		if (showSectionHeader)
			count++;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getQuanItem(position);
	}

	/**
	 * Maps a list position to a post: header and footer positions give null, and with the header
	 * on, position 3 reads post 2 from the base data.
	 */
	public QuanItemModel getQuanItem(int position) {
		int type = getItemViewType(position);
		if (type == 4 || type == 5) {
			return null;
		}
		// the section header takes position 0
		if (showSectionHeader) {
			position--;
		}
		return (QuanItemModel) super.getItem(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The header check comes first, so with no posts and both extras on, position 0 is the
		// header and position 1 the footer.
		if (showSectionHeader && position == 0) {
			return 5;
		}
		// getCount already includes both extras, so getCount() - 1 is the last position.
		if (showFooter && position == getCount() - 1) {
			return 4;
		}
		// 0：通用模式
		// 1：单图模式
		// 2：富文本模式
		// 3：安薪定制
		int type;
		// Mode "3" maps to type 1 and mode "4" to type 3, so mode strings and type numbers differ;
		// all data rows share one type.
		if ("2".equals(listMode)) {
			type = 2;
		} else if ("3".equals(listMode)) {
			type = 1;
		} else if ("4".equals(listMode)) {
			type = 3;
		} else {
			type = 0;
		}
		return type;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		int resId;
		// Each view type has its own layout, and createViewHolder must look up ids that exist in
		// the layout chosen here.
		switch (viewType) {
		case 0:
			resId = R.layout.weiquan_say_list_item_title_view;
			break;
		case 1:
			resId = R.layout.weiquan_say_list_item_image_view;
			break;
		case 2:
			resId = R.layout.weiquan_say_list_item_all_view;
			break;
		case 3:
			resId = R.layout.weiquan_homepage_list_item_anxin_view;
			break;
		case 4:
			resId = R.layout.weiquan_say_list_item_more_view;
			break;
		case 5:
			// The header view is built in code instead of inflated, and createViewHolder casts the
			// whole row view to UISectionView.
			return new UISectionView(context);
		default:
			resId = R.layout.weiquan_say_list_item_title_view;
			break;
		}
		return inflater.inflate(resId, parent, false);
	}

	@Override
	public int getViewTypeCount() {
		// Must cover types 0 to 5, because the list view keeps one recycle pool per type and
		// getItemViewType must stay below this count.
		return 6;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header and footer rows are not selectable, so list item clicks only reach post rows; the
		// footer text still takes clicks through its own listener.
		int type = getItemViewType(position);
		if (type == 4 || type == 5) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public ViewHolder createViewHolder(View v, int viewType) {
		// Runs once per new row view, so listeners attached here serve every post later bound into
		// the row and find that post through the tags bindView sets.
		ViewHolder holder = null;
		if (viewType == 0) {
			DetailHolder holder0 = new DetailHolder();
			holder0.avatarView = (CircleImageView) v.findViewById(R.id.detail_avatar);
			holder0.titleView = (TextView) v.findViewById(R.id.detail_title);
			holder0.authorView = (TextView) v.findViewById(R.id.detail_author);
			holder0.numberView = (TextView) v.findViewById(R.id.detail_number);
			holder0.numberView.setCompoundDrawables(commentIcon, null, null, null);
			holder0.timeView = (TextView) v.findViewById(R.id.detail_time);
			holder0.imageView = (ImageView) v.findViewById(R.id.detail_item_image);
			bindAuthorClick(holder0.avatarView);
			holder = holder0;
		} else if (viewType == 1) {
			SinglePhotoHolder holder1 = new SinglePhotoHolder();
			holder1.photoView = (ImageView) v.findViewById(R.id.photoImg);
			holder1.titleView = (TextView) v.findViewById(R.id.textTitle);
			holder1.avatarView = (CircleImageView) v.findViewById(R.id.avatarImg);
			holder1.authorView = (TextView) v.findViewById(R.id.textAuthor);
			holder1.timeView = (TextView) v.findViewById(R.id.textTime);
			holder1.numberView = (TextView) v.findViewById(R.id.textNumber);
			holder1.numberView.setCompoundDrawables(commentIcon, null, null, null);
			bindAuthorClick(holder1.avatarView);
			holder = holder1;
		} else if (viewType == 2) {
			RichItemHolder holder2 = new RichItemHolder();
			holder2.avatarView = (CircleImageView) v.findViewById(R.id.avatarImg);
			holder2.authorView = (TextView) v.findViewById(R.id.textAuthor);
			holder2.timeView = (TextView) v.findViewById(R.id.textTime);
			holder2.tagView = (TextView) v.findViewById(R.id.textTag);
			holder2.contentView = (TextView) v.findViewById(R.id.textContent);
			holder2.photosView = (DynamicImageView) v.findViewById(R.id.photoImg);
			holder2.loveView = (TextView) v.findViewById(R.id.loveBtn);
			holder2.commentBtnView = (TextView) v.findViewById(R.id.commentBtn);
			holder2.shareView = (ImageView) v.findViewById(R.id.shareBtn);
			bindLoveClick(holder2.loveView);
			bindShareClick(holder2.shareView);
			bindAuthorClick(holder2.avatarView);
			bindCommentClick(holder2.commentBtnView);
			holder = holder2;
		} else if (viewType == 3) {
			SpreadItemHolder holder3 = new SpreadItemHolder();
			// Type 3 rows get no click listeners here.
			holder3.contentView = v.findViewById(R.id.item_content);
			holder3.iconView = (ImageView) v.findViewById(R.id.item_icon);
			holder3.spreadView = (ImageView) v.findViewById(R.id.item_spread);
			holder3.commentView = (TextView) v.findViewById(R.id.item_comment);
			holder3.titleView = (TextView) v.findViewById(R.id.item_title);
			holder3.quanNameView = (TextView) v.findViewById(R.id.item_quan_name);
			holder3.addTimeView = (TextView) v.findViewById(R.id.item_addtime);
			holder3.commentCountView = (TextView) v.findViewById(R.id.item_comment_count);
			holder3.moreImages = (AnXinImageView) v.findViewById(R.id.item_more_image);
			holder3.singleImage = (ImageView) v.findViewById(R.id.item_single_image);
			holder = holder3;
		} else if (viewType == 4) {
			DividerHolder holder0 = new DividerHolder();
			holder0.dividerView = v.findViewById(R.id.item_divide);
			holder0.dividerText = (TextView) v.findViewById(android.R.id.text1);
			// The footer text opens the search for the current topicId.
			bindTopicClick(holder0.dividerText);
			holder = holder0;
		} else if (viewType == 5) {
			SectionHolder holder0 = new SectionHolder();
			holder0.sectionView = (UISectionView) v;
			holder = holder0;
		}
		return holder;
	}

	@Override
	public void bindView(ViewHolder holder, int position, int itemType) {
		// Null for header and footer rows; only the post branches below use it.
		QuanItemModel item = getQuanItem(position);
		if (itemType == 0) {
			DetailHolder holder0 = (DetailHolder) holder;
			// AuthorClickListener reads the post back from this keyed tag, so it is set again on
			// every bind of a recycled row.
			holder0.avatarView.setTag(R.id.tag_first, item);
			holder0.titleView.setText(AppUtils.highlightMatches((CharSequence) item.getTitle(), topicId));
			holder0.authorView.setText(item.getNick_name());
			holder0.numberView.setText(item.getComment_count());
			// No image is loaded into imageView here; it is only shown when the post has at least
			// one image and hidden otherwise.
			boolean hasImage = false;
			List<String> images = item.getImg();
			if (images != null && images.size() > 0) {
				hasImage = true;
			}
			holder0.imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			setTimeText(holder0.timeView, item.getAdd_time());
			loadAvatar(holder0.avatarView, item.getFace_img());
		} else if (itemType == 1) {
			SinglePhotoHolder holder1 = (SinglePhotoHolder) holder;
			holder1.avatarView.setTag(R.id.tag_first, item);
			holder1.titleView.setText(item.getTitle());
			holder1.authorView.setText(item.getNick_name());
			holder1.numberView.setText(item.getComment_count());
			setTimeText(holder1.timeView, item.getAdd_time());
			loadAvatar(holder1.avatarView, item.getFace_img());
			// Only the first image is loaded; a post with no images leaves photoView as it is.
			if (item.getImg() != null && item.getImg().size() > 0) {
				loadImage(holder1.photoView, item.getImg().get(0));
			}
		} else if (itemType == 2) {
			RichItemHolder holder2 = (RichItemHolder) holder;
			holder2.avatarView.setTag(R.id.tag_first, item);
			holder2.authorView.setText(item.getNick_name());
			// Share, love and comment views carry the post as their plain tag: ShareClickListener
			// reads it, and itemClickListener receives these views.
			holder2.shareView.setTag(item);
			holder2.loveView.setTag(item);
			holder2.loveView.setText(item.getLike_count());
			// Shows the post as liked only when is_like is "1"; any other value, null included,
			// clears the selected state.
			holder2.loveView.setSelected("1".equals(item.getIs_like()));

			holder2.commentBtnView.setTag(item);
			holder2.commentBtnView.setText(item.getComment_count());
			holder2.contentView.setText(item.getTitle());
			// The tag line shows a fixed label prefix followed by the post's toString, with that
			// same string highlighted.
			holder2.tagView.setText(AppUtils.highlightMatches((CharSequence) ("标签：" + item.toString()), item.toString()));
			setTimeText(holder2.timeView, item.getAdd_time());
			loadAvatar(holder2.avatarView, item.getFace_img());
			holder2.photosView.setImages(item.getImg());
		} else if (itemType == 3) {
			SpreadItemHolder holder3 = (SpreadItemHolder) holder;
			AnXinModel attr = item.getAttr();
			// A recycled row may keep visibility from an earlier post, so the optional parts are
			// hidden and the content shown before each bind.
			holder3.iconView.setVisibility(View.GONE);
			holder3.spreadView.setVisibility(View.GONE);
			holder3.commentView.setVisibility(View.GONE);
			holder3.contentView.setVisibility(View.VISIBLE);
			if (attr != null) {
				// A spread post shows only the spread image and icon, and returns before the
				// normal content is bound.
				if (attr.isShowSpread()) {
					bindSpreadItem(item, holder3);
					return;
				}
				// Good takes precedence over hot; with neither, the icon stays hidden.
				if (attr.isShowGood()) {
					holder3.iconView.setVisibility(View.VISIBLE);
					holder3.iconView.setImageResource(R.drawable.icon_good);
				} else if (attr.isShowHot()) {
					holder3.iconView.setVisibility(View.VISIBLE);
					holder3.iconView.setImageResource(R.drawable.icon_hot);
				}
				if (attr.isShowComment()) {
					holder3.commentView.setVisibility(View.VISIBLE);
					holder3.commentView.setText(attr.getComment());
				}
			}
			// Also reached when attr is null, so a post without attributes binds as a plain item.
			bindNormalItem(item, holder3);
		} else if (itemType == 4) {
			DividerHolder holder4 = (DividerHolder) holder;
			// The footer hides its divider line on every bind; only the text visibility depends on
			// setFooter.
			holder4.dividerView.setVisibility(View.GONE);
			int textVisibility = showFooterText ? View.VISIBLE : View.GONE;
			holder4.dividerText.setVisibility(textVisibility);
		} else if (itemType == 5) {
			SectionHolder holder5 = (SectionHolder) holder;
			// Reads topicTag at bind time, so calling setSectionHeader and then refreshing
			// retitles the header.
			holder5.sectionView.setTitle(topicTag, false);
		}

	}

	/**
	 * Hides the normal content block and shows the spread icon, loading the first image, if any,
	 * into the spread view.
	 */
	private void bindSpreadItem(QuanItemModel item, SpreadItemHolder holder) {
		holder.contentView.setVisibility(View.GONE);
		holder.spreadView.setVisibility(View.VISIBLE);
		holder.iconView.setVisibility(View.VISIBLE);
		holder.iconView.setImageResource(R.drawable.icon_spread);
		List<String> images = item.getImg();
		if (images != null && images.size() > 0) {
			loadImage(holder.spreadView, images.get(0));
		}
	}

	private void bindNormalItem(QuanItemModel item, SpreadItemHolder holder) {
		holder.titleView.setText(item.getTitle());
		holder.quanNameView.setText(item.getQuan_name());
		holder.addTimeView.setText(TimeUtils.formatTime(item.getAdd_time()));
		// Unlike the other types, the comment count is formatted into a string resource here.
		holder.commentCountView.setText(context.getString(R.string.str_index_anxin_module_comment_count, item.getComment_count()));
		// The params object is changed in place: the name line goes below the multi-image view by
		// default, and the rule is cleared with 0 only for a single image, so each bind sets it
		// again on a recycled row.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.quanNameView.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, R.id.item_more_image);
		List<String> images = item.getImg();
		if (images != null && images.size() > 0) {
			// Two or more images fill the multi-image view; exactly one goes to singleImage.
			if (images.size() > 1) {
				holder.moreImages.setImages(images);
				holder.moreImages.setVisibility(View.VISIBLE);
				holder.singleImage.setVisibility(View.GONE);
			} else {
				loadImage(holder.singleImage, images.get(0));
				holder.moreImages.setVisibility(View.GONE);
				holder.singleImage.setVisibility(View.VISIBLE);
				params.addRule(RelativeLayout.BELOW, 0);
			}
		} else {
			// With no images both views are hidden, and the BELOW rule still points at the hidden
			// multi-image view.
			holder.moreImages.setVisibility(View.GONE);
			holder.singleImage.setVisibility(View.GONE);
		}
	}

	private void setTimeText(TextView timeView, String times) {
		timeView.setText(TimeUtils.formatTime(times));
	}

	private void loadImage(ImageView targetView, String url) {
		// Casts context to Activity, relying on the constructor's precondition.
		GlideImageLoader.load((Activity) context, url, targetView);
	}

	private void loadAvatar(CircleImageView avatarView, String url) {
		GlideImageLoader.loadAvatar(url, avatarView);
	}

	private void bindShareClick(View shareView) {
		shareView.setOnClickListener(new ShareClickListener(this));
	}

	private void bindAuthorClick(ImageView avatarView) {
		avatarView.setOnClickListener(new AuthorClickListener(this));
	}

	private void bindLoveClick(View loveView) {
		loveView.setOnClickListener(new LoveClickListener(this));
	}

	private void bindTopicClick(View tagView) {
		tagView.setOnClickListener(new TopicClickListener(this));
	}

	private void bindCommentClick(View commentView) {
		commentView.setOnClickListener(new CommentClickListener2(this));
	}

	/**
	 * Removes the platforms held by shareHelper, the helper ShareClickListener uses for every
	 * share.
	 */
	public void releaseShare() {
		shareHelper.removePlatforms();
	}

	/**
	 * Changes the type of every data row; existing rows take the new layout only after the list is
	 * refreshed.
	 */
	public void setListMode(String mode) {
		listMode = mode;
	}
}
