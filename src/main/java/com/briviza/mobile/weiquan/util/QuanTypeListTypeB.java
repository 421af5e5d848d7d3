package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanType;

import java.util.List;

final class QuanTypeListTypeB extends com.a.a.c.a_2<List<QuanType>> {}
