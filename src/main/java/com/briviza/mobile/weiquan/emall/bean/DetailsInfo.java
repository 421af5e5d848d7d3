/*
 * Holds one module of a details screen as plain mutable data: a module type tag, product text
 * fields, four item lists and one content item, all read and written only through the accessors
 * below. Besides setModuleType, only the constructor taking a type sets the tag; the no-argument
 * constructor leaves it null. The lists start empty, so their getters return a non-null list until
 * a setter replaces it. Each getter returns the stored list itself, so a caller that adds to it
 * changes this object.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailsInfo implements Serializable {
    /**
     * These four constants are the values offered for moduleType, but nothing in this class checks
     * that moduleType matches one of them.
     */
    public static final String MODULE_MAIN_INFO = "main_info";
    public static final String MODULE_TYPE_BANNER = "top_banner";
    public static final String MODULE_CONTENT_IMAGE = "content_image";
    public static final String MODULE_RECOMMEND = "recommend";

    private String moduleType;
    private String id;
    private String title;
    private String subtitle;
    private String img_url;
    /**
     * Prices, discount, sale and like counts are kept as strings exactly as given, so any
     * arithmetic needs the caller to parse them first.
     */
    private String price;
    private String oprice;
    private String discount;
    private String design;
    private String sale;
    private String is_like;
    private String count_like;
    private String share_url;
    private String share_text;
    /**
     * Starts with a preset prompt, so getSubGoodsText returns text even before any setter runs,
     * while the other String fields start null.
     */
    private String subGoodsText = "请选择 款式";
    /**
     * Stays 0 until setGoods_number is called.
     */
    private int goods_number;
    private ArrayList<DetailsBannerItem> banner = new ArrayList<>();
    private ArrayList<DetailsContentItem> content = new ArrayList<>();
    private ArrayList<DetailsRecommendItem> recommend = new ArrayList<>();
    private ArrayList<DetailsSubGoodsItem> products = new ArrayList<>();
    /**
     * Unlike the lists, this single item starts null, so getContentItem returns null until
     * setContentItem supplies one.
     */
    private DetailsContentItem contentItem;

    public DetailsInfo(){}

    public DetailsInfo(String type) {
        this.moduleType = type;
    }

    public ArrayList<DetailsBannerItem> getBanner() {
        return banner;
    }

    public ArrayList<DetailsContentItem> getContent() {
        return content;
    }

    public DetailsContentItem getContentItem() {
        return contentItem;
    }

    public String getCount_like() {
        return count_like;
    }

    public String getDesign() {
        return design;
    }

    public String getDiscount() {
        return discount;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getOprice() {
        return oprice;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<DetailsSubGoodsItem> getProducts() {
        return products;
    }

    public ArrayList<DetailsRecommendItem> getRecommend() {
        return recommend;
    }

    public String getSale() {
        return sale;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSubGoodsText() {
        return subGoodsText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the given list by reference. Passing null makes getBanner return null afterwards
     * instead of the empty default, and the same holds for the other list setters.
     */
    public void setBanner(ArrayList<DetailsBannerItem> banner) {
        this.banner = banner;
    }

    public void setContent(ArrayList<DetailsContentItem> content) {
        this.content = content;
    }

    public void setContentItem(DetailsContentItem contentItem) {
        this.contentItem = contentItem;
    }

    public void setCount_like(String count_like) {
        this.count_like = count_like;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProducts(ArrayList<DetailsSubGoodsItem> products) {
        this.products = products;
    }

    public void setRecommend(ArrayList<DetailsRecommendItem> recommend) {
        this.recommend = recommend;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSubGoodsText(String subGoodsText) {
        this.subGoodsText = subGoodsText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
