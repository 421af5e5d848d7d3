/*
 * Supplies List<QuanNewItem> to Gson for the today_hot home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanNewItem;

import java.util.List;

final class TodayHotListToken extends TypeToken<List<QuanNewItem>> {
}
