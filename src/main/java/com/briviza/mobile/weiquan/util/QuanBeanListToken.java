/*
 * Carries List<QuanBean> so Gson can map the recommend_quan data array.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanBean;

import java.util.List;

final class QuanBeanListToken extends TypeToken<List<QuanBean>> {
}
