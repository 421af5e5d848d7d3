/*
 * Holds one circle post in full: text fields, counts kept as strings, the author, tags, likers,
 * comments, image content and reward data. The list fields start as empty ArrayLists, so a fresh
 * object never returns null from their getters, but each list setter replaces the list with
 * whatever it is given, null included. Two integer permissions are turned into booleans for the
 * delete actions.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情条目
 * 
 */
public class QuanItemDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String comment_count;
	private String share_url;
	private String nick_name;
	private String add_time;
	/**
	 * Starts empty rather than null; setTags swaps the reference outright instead of copying into
	 * this list.
	 */
	private List<QuanType> tags = new ArrayList<QuanType>();
	private String user_id;
	private String title;
	private List<User> like = new ArrayList<User>();
	private String is_like;
	private String quan_id;
	private String like_count;
	private String link_url;
	private String view_count;
	private String quan_name;
	private String user_face;
	private List<CommentModel> comment = new ArrayList<CommentModel>();
	/**
	 * Unlike the other lists, content has no setter, so addItemList, which appends to this same
	 * instance, is the only way to fill it here.
	 */
	private List<QuanImgItem> content = new ArrayList<QuanImgItem>();
	private String check_status; // 是否需要审核：1-需要审核 2-不需要审核

	private GiveBean reward;
	private String reward_text;
	private ItemBuyModel hide;
	/**
	 * A plain int, so it is 0 when never set, which isShowDel reads as not deletable.
	 */
	private int can_del;// 1可删除
	private int can_del_comment;// 1可删除

	public void addItemList(List<QuanImgItem> items) {
		// A null argument is ignored; a non-null one is appended after any existing items, so two
		// calls with two items each leave four.
		if (items != null) {
			content.addAll(items);
		}
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getCheck_status() {
		return check_status;
	}

	public List<CommentModel> getComment() {
		return comment;
	}

	public String getComment_count() {
		return comment_count;
	}

	public List<QuanImgItem> getContent() {
		return content;
	}

	public ItemBuyModel getHide() {
		return hide;
	}

	public String getId() {
		return id;
	}

	public String getIs_like() {
		return is_like;
	}

	public List<User> getLike() {
		return like;
	}

	public String getLike_count() {
		return like_count;
	}

	public String getLink_url() {
		return link_url;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public String getQuan_name() {
		return quan_name;
	}

	public GiveBean getReward() {
		return reward;
	}

	public String getReward_text() {
		return reward_text;
	}

	public String getShare_url() {
		return share_url;
	}

	public List<QuanType> getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getUser_face() {
		return user_face;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getView_count() {
		return view_count;
	}

	/**
	 * 是否可显示删除评论
	 * 
	 * @return
	 */
	public boolean isShowCommentDel() {
		// True only for exactly 1; the default 0, 2 or any other value hides the comment delete
		// action.
		return can_del_comment == 1;
	}

	/**
	 * 是否可显示删除
	 * 
	 * @return
	 */
	public boolean isShowDel() {
		// Same rule as isShowCommentDel, applied to can_del: only 1 shows deletion.
		return can_del == 1;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCan_del(int can_del) {
		this.can_del = can_del;
	}

	public void setCan_del_comment(int can_del_comment) {
		this.can_del_comment = can_del_comment;
	}

	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}

	public void setComment(List<CommentModel> comment) {
		// Replaces the initial empty list; passing null here makes getComment return null
		// afterwards.
		this.comment = comment;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setHide(ItemBuyModel hide) {
		this.hide = hide;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_like(String is_like) {
		this.is_like = is_like;
	}

	public void setLike(List<User> like) {
		this.like = like;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public void setQuan_name(String quan_name) {
		this.quan_name = quan_name;
	}

	public void setReward(GiveBean reward) {
		this.reward = reward;
	}

	public void setReward_text(String reward_text) {
		this.reward_text = reward_text;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setTags(List<QuanType> tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

}
