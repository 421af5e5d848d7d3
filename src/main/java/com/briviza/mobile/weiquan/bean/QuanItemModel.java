/*
 * Holds one circle post as shown in list views, extending XModel with string fields for counts,
 * author, text and images, a tag list and an attr object. Like status and both counts have
 * defaults, so their getters return usable values before any setter runs. toString renders only
 * the tags, joined by full-width commas.
 */
package com.briviza.mobile.weiquan.bean;

import java.util.List;

/**
 * 圈子条目
 *
 */
public class QuanItemModel extends XModel {

	/**
	 * Defaults to "2", so a post whose like status is never set reads as not liked.
	 */
	private String is_like = "2";// 1-赞过 2-没有赞；提交后点赞：1-取消赞;2-点赞
	/**
	 * Defaults to "0" so an unset count reads as zero rather than null; like_count follows the
	 * same rule.
	 */
	private String comment_count = "0";
	private String add_time;
	private List<QuanType> tag;
	private String user_id;
	private String like_count = "0";
	private String quan_id;
	private List<String> img;
	private String face_img;
	private String index_type;
	private AnXinModel attr;
	private String nick_name;
	private String share_url;
	private String id;
	private String text;
	private String title;
	private String quan_name;

	public String getAdd_time() {
		return add_time;
	}

	public AnXinModel getAttr() {
		return attr;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getId() {
		return id;
	}

	public List<String> getImg() {
		return img;
	}

	public String getIndex_type() {
		return index_type;
	}

	public String getIs_like() {
		return is_like;
	}

	public String getLike_count() {
		return like_count;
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

	public String getShare_url() {
		return share_url;
	}

	public List<QuanType> getTag() {
		return tag;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setAttr(AnXinModel attr) {
		this.attr = attr;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(List<String> img) {
		this.img = img;
	}

	public void setIndex_type(String index_type) {
		this.index_type = index_type;
	}

	public void setIs_like(String is_like) {
		this.is_like = is_like;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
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

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setTag(List<QuanType> tag) {
		this.tag = tag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		String tagText = "";
		// Null and empty tag lists both fall through to the empty string, so this never returns
		// null.
		if (tag != null && tag.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (QuanType type : tag) {
				// Each tag's text gets a trailing full-width comma, so tags A, B, C build "A，B，C，"
				// before the trim.
				sb.append(type.getText() + "，");
			}
			// The full-width comma is a single char, so removing one char turns "A，B，C，" into
			// "A，B，C"; the list is non-empty here, so a comma is always present.
			sb.deleteCharAt(sb.length() - 1);
			tagText = sb.toString();
		}
		return tagText;
	}
}
