/*
 * Gson type token capturing List<QuanItemModel>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

final class QuanItemListTypeC extends com.google.gson.reflect.TypeToken<List<QuanItemModel>> {}
