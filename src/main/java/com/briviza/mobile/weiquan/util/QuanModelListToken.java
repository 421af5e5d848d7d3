/*
 * Carries List<QuanModel> so Gson can map the user_quan data array.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanModel;

import java.util.List;

final class QuanModelListToken extends TypeToken<List<QuanModel>> {}
