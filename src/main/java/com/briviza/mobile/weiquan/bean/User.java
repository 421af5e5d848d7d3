/*
 * Serializable account record with identity, profile, VIP, integral and login fields, filled
 * through setters and read back through getters. isVip and toString are the only members that do
 * more than pass a field through. login_type is one-way: it can be set and shows in toString but
 * has no getter.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Fixed so serialized users read back as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String user_id;
    private String user_name;
    private String nick_name;
    private String user_face;
    private String signature;
    private String phone;
    private String auth;
    /**
     * Stored as an int flag; only isVip interprets it, and there is no getter for the raw value.
     */
    private int is_vip;
    /**
     * Held as an int here while TaskModel and UserScore carry integral as a string, so callers
     * convert between them.
     */
    private int integral;
    private String vip_time;
    private String add_time;
    private String login_time;
    private String alipay_user;
    private String face;
    private String face_img;
    private String login_type;      //登录方式
    /**
     * Independent of login_type: nothing here derives one from the other, so the caller sets both.
     */
    private boolean thirdType;

    public String getAdd_time() {
        return add_time;
    }

    public String getAlipay_user() {
        return alipay_user;
    }

    public String getAuth() {
        return auth;
    }

    public String getFace() {
        return face;
    }

    public String getFace_img() {
        return face_img;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getUser_face() {
        return user_face;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVip_time() {
        return vip_time;
    }

    public boolean isThirdType() {
        return thirdType;
    }

    /**
     * True only for is_vip == 1; the default 0, 2 or any other value counts as not VIP.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAlipay_user(String alipay_user) {
        this.alipay_user = alipay_user;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Takes the raw flag; pass 1 to make isVip return true.
     */
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setThirdType(boolean thirdType) {
        this.thirdType = thirdType;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    /**
     * Lists all 17 fields in declaration order, quoting strings in single quotes and leaving
     * is_vip, integral and thirdType unquoted; a null string prints as 'null', e.g.
     * nick_name='null'.
     */
    @Override
    public String toString() {
        return "User{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", user_face='" + user_face + '\'' +
                ", signature='" + signature + '\'' +
                ", phone='" + phone + '\'' +
                ", auth='" + auth + '\'' +
                ", is_vip=" + is_vip +
                ", integral=" + integral +
                ", vip_time='" + vip_time + '\'' +
                ", add_time='" + add_time + '\'' +
                ", login_time='" + login_time + '\'' +
                ", alipay_user='" + alipay_user + '\'' +
                ", face='" + face + '\'' +
                ", face_img='" + face_img + '\'' +
                ", login_type='" + login_type + '\'' +
                ", thirdType=" + thirdType +
                '}';
    }
}
