package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

final class QuanItemListType extends com.a.a.c.a_2<List<QuanItemModel>> {
}
