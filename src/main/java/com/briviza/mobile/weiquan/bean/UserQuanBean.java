/*
 * Serializable result pairing a list of QuanModel entries with an alert text, a VIP time string
 * and a VIP flag.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class UserQuanBean implements Serializable {

    private String alert;
    private List<QuanModel> quanList;
    private String vip_time;
    /**
     * Set to 0 explicitly so isVip reads false until setIs_vip(1) is called; any value other than
     * 1 also reads false.
     */
    private int is_vip = 0;

    public String getAlert() {
        return alert;
    }

    public List<QuanModel> getQuanList() {
        return quanList;
    }

    public String getVip_time() {
        return vip_time;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setQuanList(List<QuanModel> quanList) {
        this.quanList = quanList;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

}
