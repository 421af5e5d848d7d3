/*
 * Serializable entry of an integral record: a time string, the integral amount and its description
 * text, all kept as plain strings.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class UserScore implements Serializable {

    private String add_time;
    /**
     * A string, unlike User's int integral, so the caller shows or parses it.
     */
    private String integral; // 积分数
    private String text;

    public String getAdd_time() {
        return add_time;
    }

    public String getIntegral() {
        return integral;
    }

    public String getText() {
        return text;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setText(String text) {
        this.text = text;
    }

}
