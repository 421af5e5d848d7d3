/*
 * Flattens a RecommendInfo into one list of RecommendListItem rows. buildRecommendList emits the
 * tuiguang, subject and goods sections in that order, tagged with types 7, 8 and 9. buildGoodsList
 * emits only the goods section. A null RecommendInfo or a null section adds no rows, and each call
 * returns a new list, never null.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.RecommendExtendItem;
import com.briviza.mobile.weiquan.emall.bean.RecommendGoodsItem;
import com.briviza.mobile.weiquan.emall.bean.RecommendInfo;
import com.briviza.mobile.weiquan.emall.bean.RecommendListItem;
import com.briviza.mobile.weiquan.emall.bean.RecommendSubjectItem;

import java.util.ArrayList;

public class RecommendListBuilder {
	
	public static ArrayList<RecommendListItem> buildRecommendList(RecommendInfo rinfo) {
		ArrayList<RecommendListItem> list = new ArrayList<RecommendListItem>();
		if (rinfo != null) {
			// 推广链接
			ArrayList<RecommendExtendItem> tuiguang = rinfo.getTuiguang();
			
			// Tuiguang rows copy the id and image, and put the source's own type into
			// setTuiGuangType. setShowTitle is never called on them.
			if (tuiguang != null) {
				for (int i = 0; i < tuiguang.size(); i++) {
					RecommendExtendItem tmp = tuiguang.get(i);
					RecommendListItem ritem = new RecommendListItem();
					
					ritem.setId(tmp.getId());
					ritem.setImg_url(tmp.getImg_url());
					ritem.setTuiGuangType(tmp.getType());
					ritem.setType(7);
					
					list.add(ritem);
				}
			}
			
			// 主题链接
			ArrayList<RecommendSubjectItem> subject = rinfo.getSubject();
			if (subject != null) {
				for (int i = 0; i < subject.size(); i++) {
					RecommendSubjectItem tmp = subject.get(i);
					RecommendListItem titem = new RecommendListItem();
					
					titem.setId(tmp.getId());
					titem.setImg_url(tmp.getImg_url());
					titem.setIntro(tmp.getIntro());
					titem.setTitle(tmp.getTitle());
					titem.setType(8);
					
					// Only index 0 of the subject and goods sections gets showTitle true. With 2
					// tuiguang, 2 subject and 3 goods entries, the list has 7 rows, and the rows
					// at indexes 2 and 4 get true.
					if (i == 0) {
						titem.setShowTitle(true);
					} else {
						titem.setShowTitle(false);
					}
					list.add(titem);
				}
			}
			
			// 商品链接
			ArrayList<RecommendGoodsItem> goods = rinfo.getGoods();
			if (goods != null) {
				for (int i = 0; i < goods.size(); i++) {
					RecommendGoodsItem tmp = goods.get(i);
					RecommendListItem gitem = new RecommendListItem();
					
					gitem.setId(tmp.getId());
					gitem.setImg_url(tmp.getImg_url());
					// Goods rows carry the like count, original price, price and title. The same
					// mapping is repeated in buildGoodsList, so an edit here must also be made
					// there.
					gitem.setCount_like(tmp.getCount_like());
					gitem.setOprice(tmp.getOprice());
					gitem.setPrice(tmp.getPrice());
					gitem.setTitle(tmp.getTitle());
					gitem.setType(9);
					if (i == 0) {
						gitem.setShowTitle(true);
					} else {
						gitem.setShowTitle(false);
					}
					list.add(gitem);
				}
			}
			
		}
		return list;
	}
	
	/**
	 * Applies the goods mapping from above on its own. Here the first goods row sits at index 0 of
	 * the result and gets showTitle true.
	 */
	public static ArrayList<RecommendListItem> buildGoodsList(RecommendInfo rinfo) {
		ArrayList<RecommendListItem> list = new ArrayList<RecommendListItem>();
		if (rinfo != null) {
			ArrayList<RecommendGoodsItem> goods = rinfo.getGoods();
			if (goods != null) {
				for (int i = 0; i < goods.size(); i++) {
					RecommendGoodsItem tmp = goods.get(i);
					RecommendListItem gitem = new RecommendListItem();
					
					gitem.setId(tmp.getId());
					gitem.setImg_url(tmp.getImg_url());
					gitem.setCount_like(tmp.getCount_like());
					gitem.setOprice(tmp.getOprice());
					gitem.setPrice(tmp.getPrice());
					gitem.setTitle(tmp.getTitle());
					gitem.setType(9);
					if (i == 0) {
						gitem.setShowTitle(true);
					} else {
						gitem.setShowTitle(false);
					}
					list.add(gitem);
				}
			}
		}
		return list;
	}
	
}
