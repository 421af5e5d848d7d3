/*
 * Serializable pairing of a User with a list of QuanItemModel entries, both stored and returned as
 * the same references with no copying.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class UserQuanList implements Serializable {

    private List<QuanItemModel> list;
    private User user;

    public List<QuanItemModel> getList() {
        return list;
    }

    public User getUser() {
        return user;
    }

    public void setList(List<QuanItemModel> list) {
        this.list = list;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
