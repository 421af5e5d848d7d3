/*
 * Plain holder for an update check result: download string, need_update flag, notice text and
 * quan_name, all kept as raw strings with no parsing, so callers decide how to read need_update.
 */
package com.briviza.mobile.weiquan.bean;

public class UpdateBean {

    private String down;
    private String need_update;
    private String notice;
    private String quan_name;

    public String getDown() {
        return down;
    }

    public String getNeed_update() {
        return need_update;
    }

    public String getNotice() {
        return notice;
    }

    public String getQuan_name() {
        return quan_name;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setQuan_name(String quan_name) {
        this.quan_name = quan_name;
    }
}
