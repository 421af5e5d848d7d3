/*
 * Carries List<SearchBean> so Gson can map result_suggest data.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.SearchBean;

import java.util.List;

final class SearchBeanListToken extends TypeToken<List<SearchBean>> {
}
