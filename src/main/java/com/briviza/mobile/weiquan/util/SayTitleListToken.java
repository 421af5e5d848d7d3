/*
 * Supplies List<QuanItemModel> to Gson for the say_title home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

final class SayTitleListToken extends TypeToken<List<QuanItemModel>> {
}
