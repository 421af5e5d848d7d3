package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

/**
 * Carries List<QuanItemModel> for Gson, so the top_data items keep their bean type.
 */
final class AlternateQuanItemToken extends TypeToken<List<QuanItemModel>> {

}
