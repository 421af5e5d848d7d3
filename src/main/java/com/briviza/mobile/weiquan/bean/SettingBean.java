/*
 * Mutable row model for a settings list, carrying icon, tag and title strings and a message count,
 * with no logic of its own.
 */
package com.briviza.mobile.weiquan.bean;

public class SettingBean {

    private String icon;
    /**
     * Primitive int, so it reads 0 until setMsgNum is called.
     */
    private int msgNum;
    private String tag;
    private String title;

    public String getIcon() {
        return icon;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
