/*
 * Gson type token capturing List<MarketBean>, so JSON arrays deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.MarketBean;

import java.util.List;

final class MarketBeanListType extends com.google.gson.reflect.TypeToken<List<MarketBean>> {}
