/*
 * Gives Gson the parameterized type List<QuanMaster> for master sections.
 */
package com.briviza.mobile.weiquan.util;

import com.google.gson.reflect.TypeToken;
import com.briviza.mobile.weiquan.bean.QuanMaster;

import java.util.List;

final class MasterListToken extends TypeToken<List<QuanMaster>> {
}
