/*
 * Serializable container for one block of task data: integral totals, invite count and URL, an
 * alert string, a more flag and the list of TaskListBean items. Every value stays as received, as
 * a string, except more, which isMore turns into a boolean.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class TaskModel implements Serializable {

    private String alert;
    private String integral;
    private String invite_count;
    private String invite_url;
    private String more;
    /**
     * Stays null until setTask_list is called; the getter returns this same list object, so
     * changes made through it show here.
     */
    private List<TaskListBean> task_list;
    private String today_integral;

    public String getAlert() {
        return alert;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInvite_count() {
        return invite_count;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public String getToday_integral() {
        return today_integral;
    }

    /**
     * True only when more is exactly "1"; null or any other value reads as false.
     */
    public boolean isMore() {
        return "1".equals(more);
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public void setToday_integral(String today_integral) {
        this.today_integral = today_integral;
    }

}
