/*
 * Holds the details of one placed order: goods, buyer contact, price and points figures, status
 * values with their texts, and two payment payload objects, one of each imported payment type.
 * Every field is set and read through an accessor with no checks. Both payment objects start null,
 * so code reading one must test for null unless a setter has supplied it.
 */
package com.briviza.mobile.weiquan.emall.bean;

import com.briviza.mobile.weiquan.pay.alipay.AliBeanInfo;
import com.briviza.mobile.weiquan.pay.wxpay.WXpayInfo;

import java.io.Serializable;

public class OrderBackInfo implements Serializable {
    private String order_id;
    private String g_name;
    /**
     * The goods count is a string, not a number, so it must be parsed before any arithmetic.
     */
    private String g_num;
    private String p_type;
    private String u_name;
    private String u_phone;
    private String u_address;
    private String u_mark;
    /**
     * total_price, integral and integral_price are all strings. No code here derives one from
     * another, so any amount combining them is worked out by the caller.
     */
    private String total_price;
    private String integral;
    private String integral_price;
    private String add_time;
    /**
     * The status strings and their display texts are independent fields. Setting status does not
     * update status_text or any other status.
     */
    private String status;
    private String status_text;
    private String send_status;
    private String pay_status;
    private String delete_status;
    private String pay_type_text;
    private String coupon_text;
    /**
     * Both payment objects may be set at once. Nothing here makes them exclusive or chooses
     * between them.
     */
    private WXpayInfo weixin_pay;
    private AliBeanInfo ali_pay;

    public String getAdd_time() {
        return add_time;
    }

    public AliBeanInfo getAli_pay() {
        return ali_pay;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public String getG_name() {
        return g_name;
    }

    public String getG_num() {
        return g_num;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_price() {
        return integral_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getP_type() {
        return p_type;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public String getSend_status() {
        return send_status;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getU_address() {
        return u_address;
    }

    public String getU_mark() {
        return u_mark;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_phone() {
        return u_phone;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this order.
     */
    public WXpayInfo getWeixin_pay() {
        return weixin_pay;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAli_pay(AliBeanInfo ali_pay) {
        this.ali_pay = ali_pay;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public void setG_num(String g_num) {
        this.g_num = g_num;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIntegral_price(String integral_price) {
        this.integral_price = integral_price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setU_address(String u_address) {
        this.u_address = u_address;
    }

    public void setU_mark(String u_mark) {
        this.u_mark = u_mark;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public void setWeixin_pay(WXpayInfo weixin_pay) {
        this.weixin_pay = weixin_pay;
    }
}
