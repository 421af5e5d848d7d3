/*
 * Gson type token capturing List<QuanNewItem>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanNewItem;

import java.util.List;

final class QuanNewItemListTypeAlt extends com.google.gson.reflect.TypeToken<List<QuanNewItem>> {}
