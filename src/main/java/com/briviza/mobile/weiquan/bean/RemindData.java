/*
 * Serializable holder for one reminder entry, pairing the friend who raised it (a CommentModel)
 * with the id of the post it points to, plus id, text, image, type and time strings. Every field
 * is reached only through its plain getter and setter, and no value is checked or converted.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class RemindData implements Serializable {

    /**
     * Fixed at 1 so instances written by Java serialization still read back while the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String add_time;
    private CommentModel friend;    // 提醒我的人
    private String id;
    private String img;
    private String say_id;  // 说说id
    private String text;
    private String type;

    public String getAdd_time() {
        return add_time;
    }

    public CommentModel getFriend() {
        return friend;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSay_id() {
        return say_id;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setFriend(CommentModel friend) {
        this.friend = friend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSay_id(String say_id) {
        this.say_id = say_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
