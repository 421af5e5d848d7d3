/*
 * Supplies List<QuanNewItem> to Gson for the new_type_list home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanNewItem;

import java.util.List;

final class NewTypeListToken extends TypeToken<List<QuanNewItem>> {
}
