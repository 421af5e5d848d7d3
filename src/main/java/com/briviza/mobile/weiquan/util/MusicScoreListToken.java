/*
 * Supplies List<QuanItemModel> to Gson for the music_score home section.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

final class MusicScoreListToken extends TypeToken<List<QuanItemModel>> {
}
