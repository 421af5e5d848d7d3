/*
 * Gson type token capturing List<MessageData>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.MessageData;

import java.util.List;

final class MessageDataListType extends com.google.gson.reflect.TypeToken<List<MessageData>> {}
