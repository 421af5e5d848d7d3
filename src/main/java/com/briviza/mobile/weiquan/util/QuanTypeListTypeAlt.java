/*
 * Gson type token capturing List<QuanType>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanType;

import java.util.List;

final class QuanTypeListTypeAlt extends com.google.gson.reflect.TypeToken<List<QuanType>> {}
