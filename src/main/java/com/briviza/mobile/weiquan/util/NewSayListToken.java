/*
 * Supplies List<QuanItemModel> to Gson for the new_say home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

final class NewSayListToken extends TypeToken<List<QuanItemModel>> {
}
