/*
 * Carries the full List<MarketType> type for Gson list deserialization.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.MarketType;

import java.util.List;

final class MarketTypeListToken extends TypeToken<List<MarketType>> {
}
