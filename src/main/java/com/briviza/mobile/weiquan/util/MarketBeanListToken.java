/*
 * Subclass whose getType() yields List<MarketBean>, letting Gson build typed lists despite
 * erasure.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.MarketBean;

import java.util.List;

final class MarketBeanListToken extends TypeToken<List<MarketBean>> {

}
