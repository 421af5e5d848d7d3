/*
 * Gson type token capturing List<ClassifyItem>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;

import java.util.List;

final class ClassifyItemListType extends com.google.gson.reflect.TypeToken<List<ClassifyItem>> {
}
