/*
 * Gson type token capturing List<CommentModel>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.CommentModel;

import java.util.List;

final class CommentModelListType extends com.google.gson.reflect.TypeToken<List<CommentModel>> {}
