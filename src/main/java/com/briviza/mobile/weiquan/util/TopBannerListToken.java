/*
 * Supplies List<QuanNewItem> to Gson for the top_banner home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanNewItem;

import java.util.List;

final class TopBannerListToken extends TypeToken<List<QuanNewItem>> {
}
