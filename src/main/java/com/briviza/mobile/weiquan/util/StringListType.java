/*
 * Gson type token capturing List<String>, so JSON arrays of strings deserialize into that list.
 */
package com.briviza.mobile.weiquan.util;

import java.util.List;

final class StringListType extends com.google.gson.reflect.TypeToken<List<String>> {
}
