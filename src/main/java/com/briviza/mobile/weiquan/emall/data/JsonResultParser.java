/*
 * Turns raw JSON strings into result objects. parseOrderBack runs ApiResult.parse and then patches
 * one field from the raw text. parseDetails parses a DetailsInfo and flattens it into ordered
 * display rows inside a DetailsNewInfo. A JSONException in the patch step is printed, and the
 * unpatched result is returned.
 */
package com.briviza.mobile.weiquan.emall.data;

import android.text.TextUtils;

import com.briviza.mobile.weiquan.emall.bean.DetailsContentItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsNewInfo;
import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {
	public static ApiResult<OrderBackInfo> parseOrderBack(String v) {
		ApiResult<OrderBackInfo> r = ApiResult.parse(OrderBackInfo.class, v);
		if (!TextUtils.isEmpty(v)) {
			try {
				JSONObject o = new JSONObject(v);
				JSONObject d = o.optJSONObject("data");
				// The JSON key "package" is a Java keyword, so the bean holds it as wxpackage and
				// this step copies the value across by hand. If data or weixin_pay is absent,
				// nothing is changed.
				if (d != null && d.has("weixin_pay")) {
					JSONObject jo = d.optJSONObject("weixin_pay");
					OrderBackInfo boj = r.getData().getSingle();
					String packageStr = jo.optString("package");
					if (boj != null&& boj.getWeixin_pay()!=null) {
						boj.getWeixin_pay().setWxpackage(packageStr);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return r;
	}
	
	/**
	 * Copies the fifteen fields listed onto the main_info row. Banner, content and recommend are
	 * left out because each becomes a row of its own.
	 */
	private static void copyDetailsInfo(DetailsInfo target, DetailsInfo src) {
		target.setProducts(src.getProducts());
		target.setCount_like(src.getCount_like());
		target.setDesign(src.getDesign());
		target.setDiscount(src.getDiscount());
		target.setGoods_number(src.getGoods_number());
		target.setId(src.getId());
		target.setImg_url(src.getImg_url());
		target.setIs_like(src.getIs_like());
		target.setOprice(src.getOprice());
		target.setPrice(src.getPrice());
		target.setSale(src.getSale());
		target.setShare_text(src.getShare_text());
		target.setShare_url(src.getShare_url());
		target.setSubtitle(src.getSubtitle());
		target.setTitle(src.getTitle());
	}
	
	public static DetailsNewInfo parseDetails(String v) {
		DetailsNewInfo detailInfo = new DetailsNewInfo();
		if(TextUtils.isEmpty(v)){
			detailInfo.setSuccess(false);
			detailInfo.setMessage("返回数据为空");
		}
		ApiResult<DetailsInfo> r = ApiResult.parse(DetailsInfo.class, v);
		
		// 详情页面数据分类显示
		ArrayList<DetailsInfo> details = detailInfo.getDetailsList();
		
		detailInfo.setSuccess(r.isSuccess());
		detailInfo.setMessage(r.getMessage());
		
		if (r.isSuccess()) {
			DetailsInfo check = r.getData().getSingle();
			if (check != null) {
				// Rows are appended in a fixed order: top_banner, main_info, one content_image per
				// content entry, then recommend. With 3 content entries the list gets 6 rows.
				DetailsInfo top = new DetailsInfo("top_banner");
				DetailsInfo main = new DetailsInfo("main_info");
				DetailsInfo recommend = new DetailsInfo("recommend");
				
				copyDetailsInfo(main, check);
				top.setBanner(check.getBanner());
				details.add(top);
				details.add(main);
				for (int i = 0; i < check.getContent().size(); i++) {
					DetailsContentItem item = check.getContent().get(i);
					// With 3 entries, index 0 is marked first, index 2 is marked last, and index 1
					// gets neither flag.
					if (i == 0) {
						item.setIsFristItem(true);
					} else if (i == check.getContent().size() - 1) {
						item.setIsLastItem(true);
					}
					DetailsInfo dinfo = new DetailsInfo("content_image");
					dinfo.setContentItem(item);
					details.add(dinfo);
				}
				recommend.setRecommend(check.getRecommend());
				details.add(recommend);
			}
		}
		return detailInfo;
	}
	
}
