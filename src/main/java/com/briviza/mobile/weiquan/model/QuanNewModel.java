/*
 * Serializable container for one module: eight item lists plus an id, title, type and two paging
 * flags. List setters append rather than replace, because each creates its list on the first call
 * and then adds all given items; setting two banners and then three leaves five. Getters return
 * the held list itself, or null until its setter has run. Paging flags are strings in which only
 * "1" means true.
 */
package com.briviza.mobile.weiquan.model;

import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuanNewModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<QuanNewItem> mTodayHots;
	private List<QuanNewItem> mTypeLists;
	private List<QuanNewItem> mTopBanners;
	private List<QuanNewItem> mVquans;
	private List<QuanMaster> mMaster;
	private List<QuanItemModel> mNewSay;
	private List<QuanItemModel> mSayTitle;
	private List<QuanItemModel> mMusicScore;
	
	/**
	 * Default "2" keeps isHasMore false until the flag is set to "1".
	 */
	private String is_more = "2";//是否有分页

	/**
	 * Default "2" keeps isLoadMore false until the flag is set to "1".
	 */
	private String index_more = "2";//加载更多标识
	private String module_id;//模块id
	private String title;//模块名称
    private String type;//模块类型

	public String getModule_id() {
		return module_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns the same list the model holds, so changes made by a caller show up in this model.
	 */
	public List<QuanMaster> getmMaster() {
		return mMaster;
	}

	public List<QuanItemModel> getmMusicScore() {
		return mMusicScore;
	}

	public List<QuanItemModel> getmNewSay() {
		return mNewSay;
	}

	public List<QuanItemModel> getmSayTitle() {
		return mSayTitle;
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

    /**
     * Null or any value other than "1" gives false.
     */
    public boolean isHasMore(){
		if("1".equals(is_more))
		return true;
		return false;
	}
	
	public boolean isLoadMore(){
		if("1".equals(index_more))
		return true;
		return false;
	}
	

	public void setIndex_more(String index_more) {
		this.index_more = index_more;
	}

	public void setIs_more(String is_more) {
		this.is_more = is_more;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}



	/**
	 * The list is created before addAll runs, so a null argument throws NullPointerException yet
	 * still leaves an empty list in the field.
	 */
	public void setmMaster(List<QuanMaster> mMaster) {
		if (this.mMaster == null) 
			this.mMaster = new ArrayList<QuanMaster>();
		 
			this.mMaster.addAll(mMaster);
	}

	public void setmMusicScore(List<QuanItemModel> mMusicScore) {
		 	 
			if (this.mMusicScore == null) 
				this.mMusicScore = new ArrayList<QuanItemModel>();
			 
			this.mMusicScore.addAll(mMusicScore); 
	}

	public void setmNewSay(List<QuanItemModel> mNewSay) { 
		 	 
		if (this.mNewSay == null) 
			this.mNewSay = new ArrayList<QuanItemModel>();
		 
		this.mNewSay.addAll(mNewSay); 
	}

	public void setmSayTitle(List<QuanItemModel> mSayTitle) {
		 
		
		if (this.mSayTitle == null) 
			this.mSayTitle = new ArrayList<QuanItemModel>();
		 
			this.mSayTitle.addAll(mSayTitle); 
		 
	}

	public void setmTodayHots(List<QuanNewItem> mTodayHots) { 
		
		if (this.mTodayHots == null) 
			this.mTodayHots = new ArrayList<QuanNewItem>();
		 
			this.mTodayHots.addAll(mTodayHots); 
		 
	}

	public void setmTopBanners(List<QuanNewItem> mTopBanners) {
		 
		
		if (this.mTopBanners == null) 
			this.mTopBanners = new ArrayList<QuanNewItem>();
		 
			this.mTopBanners.addAll(mTopBanners); 
		 
	}

	public void setmTypeLists(List<QuanNewItem> mTypeLists) { 
		if (this.mTypeLists == null) 
			this.mTypeLists = new ArrayList<QuanNewItem>();
		  
			this.mTypeLists.addAll(mTypeLists); 
		 
	}

    /**
     * Same append rule as the other list setters: a second call adds to the items from the first
     * rather than replacing them.
     */
    public void setmVquans(List<QuanNewItem> mVquans) {
        if (this.mVquans == null)
            this.mVquans = new ArrayList<QuanNewItem>();

        this.mVquans.addAll(mVquans);

    }
}
