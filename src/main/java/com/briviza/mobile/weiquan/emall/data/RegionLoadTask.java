/*
 * Handles the response to the area request started by RegionDataHelper. doInBackground parses the
 * raw string into an ApiResult of AddressAreaItem. onPostExecute passes that result to
 * saveRegions, which updates the helper's list, the stored copy and the refresh time.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.PrefsUtil;

class RegionLoadTask extends com.android.volley.b.b {
    final RegionDataHelper owner;
	RegionLoadTask(RegionDataHelper owner) {
        this.owner = owner;
    }
	
	public com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressAreaItem> parseRegions(String log) {
		return com.briviza.mobile.weiquan.emall.contants.ApiResult.parse(AddressAreaItem.class, log);
    }
	
	public void saveRegions(com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressAreaItem> result) {
		if(result.isSuccess()) {
			//缓存保存地址区县对象数据
			owner.regions = result.getData().getList();
			if(owner.regions != null) {
				//保存数据
				AppUtils.saveObject("RegionDataHelp", owner.regions);
				//修改缓存时间
				PrefsUtil.saveRegionUpdateTime(AppContext.getInstance());
			}
		}
	}

	@SuppressWarnings("unchecked")
    @Override
	public Object doInBackground(Object input) {
        return parseRegions((String)input);
	}
	
	@Override
    public void onPostExecute(Object result) {
        com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressAreaItem> logInfo = 
        	(com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressAreaItem>)result;
        saveRegions(logInfo);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
    }
}
