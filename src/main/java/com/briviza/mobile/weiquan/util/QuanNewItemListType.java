package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanNewItem;

import java.util.List;

final class QuanNewItemListType extends com.a.a.c.a_2<List<QuanNewItem>> {}
