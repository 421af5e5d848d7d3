/*
 * Carries the summary of one order as ten string fields, each with a getter and a setter that
 * store and return the value unchanged.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class NewOrderItem implements Serializable {

	/**
	 * Fixes the serialized form's version at 1, so stored instances read back as long as this
	 * value stays the same. Changing it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 1L;

    private String order_id;
    private String order_type;
    private String title;
    private String img_url;
    private String status_text;
    /**
     * status and status_text are set separately, so nothing here keeps the display text in step
     * with the status value.
     */
    private String status;
    /**
     * Amounts stay strings, so compare or add them only after parsing.
     */
    private String total_price;
    private String pay_fee;
    private String pay_status;
    private String delete_status;

    /**
     * Static, so it reports the class constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
