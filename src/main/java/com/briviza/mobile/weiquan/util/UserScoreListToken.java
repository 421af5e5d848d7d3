/*
 * Carries List<UserScore> so Gson can map the user_score data array.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.UserScore;

import java.util.List;

final class UserScoreListToken extends TypeToken<List<UserScore>>{

}
