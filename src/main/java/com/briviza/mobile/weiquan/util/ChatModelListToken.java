/*
 * Captures the generic type List<ChatModel> so Gson can deserialize a typed list.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.ChatModel;

import java.util.List;

final class ChatModelListToken extends TypeToken<List<ChatModel>>{

}
