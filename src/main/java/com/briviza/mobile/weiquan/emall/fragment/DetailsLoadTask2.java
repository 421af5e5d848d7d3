/*
 * Loads a product detail page: JsonResultParser turns the raw response into modules, the main_info
 * module is stored on the fragment, and the whole module list is bound to it. The prompt view and
 * default background are hidden whether or not the reply reported success, while a network error
 * shows the prompt's error state.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.text.TextUtils;
import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsNewInfo;
import com.briviza.mobile.weiquan.emall.data.JsonResultParser;

import java.util.ArrayList;

class DetailsLoadTask2 extends com.android.volley.b.b {

	final DetailsRecyclerFragment fragment;

	DetailsLoadTask2(DetailsRecyclerFragment fragment)
	{
		this.fragment = fragment;
	}

	public DetailsNewInfo fetchDetails(String res)
	{
		return JsonResultParser.parseDetails(res);
	}

	public void onDetailsLoaded(DetailsNewInfo result)
	{
		if (result.isSuccess())
		{
			ArrayList<DetailsInfo> infoList = result.getDetailsList();
			// If several modules are main_info, the last one wins; if none is, fragment.info keeps
			// its earlier value.
			for (DetailsInfo info : infoList)
			{
				if (TextUtils.equals(info.getModuleType(), "main_info"))
				{
					fragment.info = info;
				}
			}
			fragment.bindDetails(infoList);
		}
		if (fragment.promptView != null)
		{
			fragment.promptView.hide();
			fragment.defaultBg.setVisibility(View.GONE);
		}
	}

	@Override
	public Object doInBackground(Object arg0)
	{
		return fetchDetails((String) arg0);
	}

	@Override
	public void onError(com.android.volley.VolleyError error)
	{
		super.onError(error);
		if (fragment.promptView != null)
			fragment.promptView.showError();
	}

	@Override
	public void onPostExecute(Object result)
	{
		onDetailsLoaded((DetailsNewInfo) result);
	}

}
