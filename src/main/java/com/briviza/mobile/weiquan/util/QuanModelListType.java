/*
 * Gson type token capturing List<QuanModel>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanModel;

import java.util.List;

final class QuanModelListType extends com.google.gson.reflect.TypeToken<List<QuanModel>> {}
