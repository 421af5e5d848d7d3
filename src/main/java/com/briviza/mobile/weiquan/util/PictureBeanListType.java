/*
 * Gson type token capturing List<PictureBean>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.PictureBean;

import java.util.List;

final class PictureBeanListType extends com.google.gson.reflect.TypeToken<List<PictureBean>> {
}
