package com.briviza.mobile.weiquan.util;

import java.util.List;

final class StringListType extends com.a.a.c.a_2<List<String>> {
}
