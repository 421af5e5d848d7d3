package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.RemindData;

import java.util.List;

final class RemindDataListType extends com.a.a.c.a_2<List<RemindData>> {}
