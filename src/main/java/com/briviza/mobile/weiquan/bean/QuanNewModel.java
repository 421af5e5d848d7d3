/*
 * Holds one module of the circle home page: a type string, a title, an id, two more-content flags
 * and a separate field for each kind of module content. The MODULE_TYPE constants hold the type
 * strings, and the label beside each content field ties it to one of them. Every list setter
 * appends to the stored list instead of replacing it, creating the list on the first call, so
 * content passed in several calls builds up in one list. The task module is a single TaskModel
 * held by a plain replacing setter.
 */
package com.briviza.mobile.weiquan.bean;

import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版本圈子首页数据
 *
 */
public class QuanNewModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These values match the labels beside the content fields below, pairing each type string with
     * the field that holds its content.
     */
    public static final String MODULE_TYPE_BANNER = "top_banner";// 顶部banner
    public static final String MODULE_TYPE_LIST = "new_type_list";// 分类列表
    public static final String MODULE_TYPE_TODAY_HOT = "today_hot";// 今日热点
    public static final String MODULE_TYPE_TASK = "task_list";// 任务接龙
    public static final String MODULE_TYPE_VQUAN = "vquan";// V圈 安心
    public static final String MODULE_TYPE_MUSIC_SCORE = "music_score";// 乐谱

    public static final String MODULE_TYPE_SAY_TITLE = "say_title";// 热门微圈 标题样式
    public static final String MODULE_TYPE_SAY_BIG_IMG = "say_big_img";// 大图
    public static final String MODULE_TYPE_SAY_MORE_IMG = "say_more3_img";// 三图+文字
    public static final String MODULE_TYPE_SAY_VIDEO = "say_video";// 视频

    public static final String MODULE_TYPE_NEW_SAY = "new_say";// 最新微圈
    public static final String MODULE_TYPE_PIC_FALLS = "pic_falls";// 瀑布流
    public static final String MODULE_TYPE_MALL = "mall";// 微商城
    public static final String MODULE_TYPE_MASTER = "master";// 圈主

    public static final String MODULE_TYPE_GOODS_LIST = "goods_list";// 推荐商品的分类列表
    /**
     * Both flags default to "2", so a module whose flags are never set reports no more content and
     * no further loading.
     */
    private String is_more = "2"; // String 是否显示更多：1-有更多 2-无更多
    private String index_more = "2";// 是否可以加载更多 1-是 2 -否
    private String type; // 模块类型
    private String title; // 模块名称
    private String module_id; // 模块id ,如：”1”

    // top_banner
    private List<QuanNewItem> mTopBanners;

    // new_type_list
    private List<QuanNewItem> mTypeLists;

    // today_hot
    private List<QuanNewItem> mTodayHots;

    // task_list
    private TaskModel mTaskModel;
    // vquan
    private List<QuanNewItem> mVquans;// vquan
    // music_score
    private List<QuanItemModel> mMusicScore;// music_score

    // say_title
    private List<QuanItemModel> mSayTitle;// 标题
    // say_big_img
    private List<QuanNewItem> mSayBigImg;// 大图
    // say_more3_img
    private List<QuanItemModel> mSayMoreImg;// 三图+文字
    // say_video
    private List<QuanNewItem> mSayVideo;// video

    // new_say 最新微圈
    private List<QuanItemModel> mNewSay;

    // pic_falls
    private List<PictureBean> mPicFalls;// 图片墙

    // mall
    private List<MarketBean> mTall;// mall

    // master
    private List<QuanMaster> mMaster;// master

    // goods_list
    private List<ClassifyItem> mGoodsList;// goods_list

    public boolean isHasMore() {
        // True only for exactly "1"; null, "2" or any other value gives false.
        return "1".equals(is_more);
    }

    public boolean isLoadMore() {
        // Same rule as isHasMore, applied to index_more.
        return "1".equals(index_more);
    }

    public void setIndex_more(String index_more) {
        this.index_more = index_more;
    }

    public void setIs_more(String is_more) {
        this.is_more = is_more;
    }

    public String getModule_id() {
        return module_id;
    }

    /**
     * Returns null until setTaskModel is called, since the task field has no default.
     */
    public TaskModel getTaskModel() {
        return mTaskModel;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Like every list getter here, returns null until its setter has run at least once; after that
     * it is never null, even if only null was passed in.
     */
    public List<ClassifyItem> getmGoodsList() {
        return mGoodsList;
    }

    public List<QuanMaster> getmMaster() {
        return mMaster;
    }

    public List<QuanItemModel> getmMusicScore() {
        return mMusicScore;
    }

    public List<QuanItemModel> getmNewSay() {
        return mNewSay;
    }

    public List<PictureBean> getmPicFalls() {
        return mPicFalls;
    }

    public List<QuanNewItem> getmSayBigImg() {
        return mSayBigImg;
    }

    public List<QuanItemModel> getmSayMoreImg() {
        return mSayMoreImg;
    }

    public List<QuanItemModel> getmSayTitle() {
        return mSayTitle;
    }

    public List<QuanNewItem> getmSayVideo() {
        return mSayVideo;
    }

    public List<MarketBean> getmTall() {
        return mTall;
    }

    public List<QuanNewItem> getmTodayHots() {
        return mTodayHots;
    }

    public List<QuanNewItem> getmTopBanners() {
        return mTopBanners;
    }

    public List<QuanNewItem> getmTypeLists() {
        return mTypeLists;
    }

    public List<QuanNewItem> getmVquans() {
        return mVquans;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    /**
     * Unlike the list setters, this replaces the stored TaskModel outright, so a second call
     * discards the first value and null clears it.
     */
    public void setTaskModel(TaskModel mTaskModel) {
        this.mTaskModel = mTaskModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmGoodsList(List<ClassifyItem> mGoodsList) {
        // The list is created on the first call, so any call, even with null, leaves the getter
        // returning a non-null list.
        if (this.mGoodsList == null) {
            this.mGoodsList = new ArrayList<>();
        }
        // Null and empty arguments add nothing; otherwise the items go after those from earlier
        // calls, so two items and then three leave five.
        if (mGoodsList != null && mGoodsList.size() > 0) {
            // The caller's items are copied into this instance's own list, so later changes to the
            // argument list do not reach it.
            this.mGoodsList.addAll(mGoodsList);
        }
    }

    public void setmMaster(List<QuanMaster> mMaster) {
        // Same create-then-append pattern as setmGoodsList; repeated calls accumulate masters.
        if (this.mMaster == null) {
            this.mMaster = new ArrayList<>();
        }
        if (mMaster != null && mMaster.size() > 0) {
            this.mMaster.addAll(mMaster);
        }
    }

    public void setmMusicScore(List<QuanItemModel> mMusicScore) {
        if (this.mMusicScore == null) {
            this.mMusicScore = new ArrayList<>();
        }
        // An empty argument still leaves an empty, non-null list from the step above.
        if (mMusicScore != null && mMusicScore.size() > 0) {
            this.mMusicScore.addAll(mMusicScore);
        }
    }

    public void setmNewSay(List<QuanItemModel> mNewSay) {
        // A second call puts its posts after the first batch rather than in place of it.
        if (this.mNewSay == null) {
            this.mNewSay = new ArrayList<>();
        }
        if (mNewSay != null && mNewSay.size() > 0) {
            this.mNewSay.addAll(mNewSay);
        }
    }

    public void setmPicFalls(List<PictureBean> mPicFalls) {
        // Same lazy creation; the picture wall only grows through this setter.
        if (this.mPicFalls == null) {
            this.mPicFalls = new ArrayList<>();
        }
        if (mPicFalls != null && mPicFalls.size() > 0) {
            this.mPicFalls.addAll(mPicFalls);
        }
    }

    public void setmSayBigImg(List<QuanNewItem> mSayBigImg) {
        if (this.mSayBigImg == null) {
            this.mSayBigImg = new ArrayList<>();
        }
        // Empty input changes nothing, so calling with an empty list cannot reset big-image items.
        if (mSayBigImg != null && mSayBigImg.size() > 0) {
            this.mSayBigImg.addAll(mSayBigImg);
        }
    }

    public void setmSayMoreImg(List<QuanItemModel> mSayMoreImg) {
        if (this.mSayMoreImg == null) {
            this.mSayMoreImg = new ArrayList<>();
        }
        // Appends three-image posts after any already held.
        if (mSayMoreImg != null && mSayMoreImg.size() > 0) {
            this.mSayMoreImg.addAll(mSayMoreImg);
        }
    }

    public void setmSayTitle(List<QuanItemModel> mSayTitle) {
        if (this.mSayTitle == null) {
            this.mSayTitle = new ArrayList<>();
        }
        // Title-style posts accumulate across calls like the other lists.
        if (mSayTitle != null && mSayTitle.size() > 0) {
            this.mSayTitle.addAll(mSayTitle);
        }
    }

    public void setmSayVideo(List<QuanNewItem> mSayVideo) {
        if (this.mSayVideo == null) {
            this.mSayVideo = new ArrayList<>();
        }
        // Video items are appended, never replaced.
        if (mSayVideo != null && mSayVideo.size() > 0) {
            this.mSayVideo.addAll(mSayVideo);
        }
    }

    public void setmTall(List<MarketBean> mTall) {
        if (this.mTall == null) {
            this.mTall = new ArrayList<>();
        }
        // Mall entries accumulate the same way; null adds nothing.
        if (mTall != null && mTall.size() > 0) {
            this.mTall.addAll(mTall);
        }
    }

    public void setmTodayHots(List<QuanNewItem> mTodayHots) {
        if (this.mTodayHots == null) {
            this.mTodayHots = new ArrayList<>();
        }
        // Appends today's hot items after existing ones.
        if (mTodayHots != null && mTodayHots.size() > 0) {
            this.mTodayHots.addAll(mTodayHots);
        }
    }

    public void setmTopBanners(List<QuanNewItem> mTopBanners) {
        if (this.mTopBanners == null) {
            this.mTopBanners = new ArrayList<>();
        }
        // Banner items from repeated calls end up in one list, in call order.
        if (mTopBanners != null && mTopBanners.size() > 0) {
            this.mTopBanners.addAll(mTopBanners);
        }
    }

    public void setmTypeLists(List<QuanNewItem> mTypeLists) {
        if (this.mTypeLists == null) {
            this.mTypeLists = new ArrayList<>();
        }
        // Type list items accumulate; empty input is skipped.
        if (mTypeLists != null && mTypeLists.size() > 0) {
            this.mTypeLists.addAll(mTypeLists);
        }
    }

    public void setmVquans(List<QuanNewItem> mVquans) {
        if (this.mVquans == null) {
            this.mVquans = new ArrayList<>();
        }
        if (mVquans != null && mVquans.size() > 0) {
            // Like the other appending setters, copies only non-empty input.
            this.mVquans.addAll(mVquans);
        }
    }

}
