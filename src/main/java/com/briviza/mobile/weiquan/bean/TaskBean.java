/*
 * Task entry with display strings (name, description, icon URL, integral text, key) and a finish
 * flag. Extending XModel adds the jump target and login requirement to the same object.
 */
package com.briviza.mobile.weiquan.bean;

public class TaskBean extends XModel {

    private String desc;
    private String finish;
    private String icon_imgurl;
    private String integral_text;
    private String key;
    private String name;

    public String getDesc() {
        return desc;
    }

    public String getIcon_imgurl() {
        return icon_imgurl;
    }

    public String getIntegral_text() {
        return integral_text;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the exact string "1" counts as finished; null, "0" or any other text gives false, so
     * finish="true" is not finished.
     */
    public boolean isFinish() {
        return "1".equals(finish);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setIcon_imgurl(String icon_imgurl) {
        this.icon_imgurl = icon_imgurl;
    }

    public void setIntegral_text(String integral_text) {
        this.integral_text = integral_text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
