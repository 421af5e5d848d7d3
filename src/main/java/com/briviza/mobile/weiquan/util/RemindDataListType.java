/*
 * Gson type token capturing List<RemindData>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.RemindData;

import java.util.List;

final class RemindDataListType extends com.google.gson.reflect.TypeToken<List<RemindData>> {}
