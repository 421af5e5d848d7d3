/*
 * Wraps one result: a success flag, a message, a module type tag and a list of DetailsInfo
 * modules, all set and read through plain accessors.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailsNewInfo implements Serializable {
    public static final String MODULE_MAIN_INFO = "main_info";
    public static final String MODULE_TYPE_BANNER = "top_banner";
    public static final String MODULE_CONTENT_IMAGE = "content_image";
    public static final String MODULE_RECOMMEND = "recommend";

    /**
     * Stays false until setSuccess(true) is called, because boolean fields default to false.
     */
    private boolean success;
    private String moduleType;
    private String message;
    /**
     * Starts empty. getDetailsList returns this stored list itself, so adding to it changes this
     * object.
     */
    private ArrayList<DetailsInfo> detailsList = new ArrayList<>();

    public ArrayList<DetailsInfo> getDetailsList() {
        return detailsList;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleType() {
        return moduleType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDetailsList(ArrayList<DetailsInfo> detailsList) {
        this.detailsList = detailsList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
