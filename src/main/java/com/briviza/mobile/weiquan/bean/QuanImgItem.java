/*
 * Holds one segment of a post body, where type selects the kind of segment; every field has a
 * setter, so a segment can be built field by field.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

/**
 * One segment of a post body, filled by ResponseParser: type 1 text, 2 image, 3 video.
 */
public class QuanImgItem implements Serializable {
	/**
	 * Stays 0 until setType is called, which matches none of the three known kinds.
	 */
	private int type;
	private String text;
	private String source;
	private String s640x640;
	private String videoImg;
	private String v_url;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getS640x640() {
		return s640x640;
	}

	public void setS640x640(String s640x640) {
		this.s640x640 = s640x640;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}

	public String getV_url() {
		return v_url;
	}

	public void setV_url(String v_url) {
		this.v_url = v_url;
	}
}
